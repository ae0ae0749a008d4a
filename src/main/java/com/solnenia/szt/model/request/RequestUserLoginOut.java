package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/***
 * 用户退出登录
 */

public class RequestUserLoginOut extends JsonRequestModel {
    /**
     * The user who logs out.
     */
    String userId;

    /**
     * Left unset, userId stays null in the request.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
