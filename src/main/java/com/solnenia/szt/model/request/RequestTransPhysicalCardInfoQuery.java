package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/***
 * 实体卡信息查询
 */

public class RequestTransPhysicalCardInfoQuery extends JsonRequestModel {
    /**
     * The user whose physical card types are queried.
     */
    String userId;

    /**
     * Left unset, userId stays null in the request.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
