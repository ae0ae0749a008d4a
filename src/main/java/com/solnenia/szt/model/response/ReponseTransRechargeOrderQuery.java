/*
 * Serializable response wrapping a businessType string and a ResponseTransRechargeOrder detail
 * object.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;

public class ReponseTransRechargeOrderQuery extends JsonResponseModel implements Serializable {


    /**
     * Held by reference: the getter hands back the same object, so changes made through it show
     * here too. Both fields are null until set.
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
