/*
 * Request naming a download address and the logged-in user. The fields are package-private, so
 * classes in this package can set them directly without the setters.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestComnAppVersionDownload extends JsonRequestModel implements Serializable {
    String downLoadUrl; //下载地址
    String userId; //登录用户id

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
