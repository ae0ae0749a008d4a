/*
 * Builds the "CloudComnSmsSend" request with a mobile number and an SMS type, both null until set.
 * CloudComnSmsCheckRequest carries the same two fields plus a verification code.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class CloudComnSmsSendRequest extends JsonRequestModel implements Serializable{

    
    private static final long serialVersionUID = 1797632142954259129L;
    private String mobile;// 手机号
    private String smsType;// 短信类型
    
    public CloudComnSmsSendRequest() {
        setApiName("CloudComnSmsSend");
    }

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
    
}
