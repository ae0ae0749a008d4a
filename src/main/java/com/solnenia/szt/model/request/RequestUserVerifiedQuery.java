/*
 * Request holding only a userId. The package-private field is also reachable directly from this
 * package.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/***
 * 身份认证查询模型
 */

public class RequestUserVerifiedQuery extends JsonRequestModel {
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
