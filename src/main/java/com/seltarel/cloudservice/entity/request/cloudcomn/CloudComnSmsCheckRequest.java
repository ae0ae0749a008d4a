/*
 * Builds the "CloudComnSmsCheck" request, which submits a mobile number, an SMS type and a
 * verification code. Like the SMS send and ad picture query requests, it extends JsonRequestModel
 * rather than CloudBaseRequest. All three fields stay null until set.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class CloudComnSmsCheckRequest extends JsonRequestModel implements Serializable{

    
    private static final long serialVersionUID = -4723387847697300343L;
    private String mobile;// 手机号
    private String smsType;// 短信类型
    private String verficationCode;// 验证码
    
    public CloudComnSmsCheckRequest() {
        setApiName("CloudComnSmsCheck");
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getVerficationCode() {
        return verficationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setVerficationCode(String verficationCode) {
        this.verficationCode = verficationCode;
    }
    
}
