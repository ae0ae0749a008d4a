/*
 * Response with a businessType string and a ResponseTransRechargeOrder detail. It matches
 * ReponseTransRechargeOrderQuery's fields but, unlike it, is not Serializable.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

public class ResponseTransRechargeOrderNotice extends JsonResponseModel {


    /**
     * Both fields are package-private and null until set.
     */
    ResponseTransRechargeOrder businessDetail;
    String businessType;

    public ResponseTransRechargeOrder getBusinessDetail() {
        return businessDetail;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessDetail(ResponseTransRechargeOrder businessDetail) {
        this.businessDetail = businessDetail;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
