/*
 * Serializable response pairing a businessType string with a ResponseTransRecharge detail.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;

public class ResponseTransRechargeOrderGenerate extends JsonResponseModel implements Serializable {

    /**
     * The detail object is kept by reference and is null until set, so callers should check it
     * before reading its fields.
     */
    private ResponseTransRecharge businessDetail;
    private String businessType;

    public ResponseTransRecharge getBusinessDetail() {
        return businessDetail;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessDetail(ResponseTransRecharge businessDetail) {
        this.businessDetail = businessDetail;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
