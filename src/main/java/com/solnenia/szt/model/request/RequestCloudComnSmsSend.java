/*
 * Request for sending an SMS, carrying only the target mobile number and an SMS type code; it
 * extends JsonRequestModel and is Serializable.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestCloudComnSmsSend extends JsonRequestModel implements Serializable {
    private String mobile; // 电话号码
    private String smsType; // 短信类型

    public String getMobile() {
        return mobile;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    /**
     * Lists mobile before smsType; concatenation turns an unset field into the text null rather
     * than failing.
     */
    @Override
    public String toString() {
        return "RequestCloudComnSmsSend{" +
                "mobile='" + mobile + '\'' +
                ", smsType='" + smsType + '\'' +
                '}';
    }
}
