/*
 * Request carrying only the id of the user whose profile is queried; unlike most request classes
 * in this package, it is not marked Serializable.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/**
 * <查询当前用户信息的请求数据>
 */
public class RequestUserInfoQuery extends JsonRequestModel {
    String userId;//    String    用户 id

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
