/*
 * Request carrying a single userId. The field has no access modifier, so same-package code can
 * skip the accessors.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/***
 * 账户信息查询
 */

public class RequsetTransAccountInfoQuery extends JsonRequestModel {
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
