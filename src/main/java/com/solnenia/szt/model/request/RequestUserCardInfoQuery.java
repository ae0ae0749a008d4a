package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/***
 * 用户卡信息查询
 */

public class RequestUserCardInfoQuery extends JsonRequestModel {
    /**
     * The user whose cards are queried.
     */
    String userId;

    /**
     * Left unset, userId stays null in the request.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
