/*
 * Request asking about the app version for a given app type and user. Like the download request,
 * its fields are package-private and every value is a string.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestComnAppVersionQuery extends JsonRequestModel implements Serializable {
    String appType; //app类型
    String userId; //登录用户id

    public String getAppType() {
        return appType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
