/*
 * Password reset request for a user identified by mobile and certificate number, with the new
 * password and a verification code. Unlike the modify request, it carries no old password and no
 * user id.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestUserPasswordReset extends JsonRequestModel implements Serializable {
    private String certNo;  // 证件号码
    private String mobile;  // 手机号
    private String newPwsd; //String  新密码
    private String verficationCode; //验证码

    public String getCertNo() {
        return certNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewPwsd() {
        return newPwsd;
    }

    public String getVerficationCode() {
        return verficationCode;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPwsd(String newPwsd) {
        this.newPwsd = newPwsd;
    }

    public void setVerficationCode(String verficationCode) {
        this.verficationCode = verficationCode;
    }

    @Override
    public String toString() {
        // Fields print in the order mobile, new password, code, certificate, not in declaration
        // order; null fields show as the text null.
        return "RequestUserPasswordReset{" +
                "mobile='" + mobile + '\'' +
                ", newPwsd='" + newPwsd + '\'' +
                ", verficationCode='" + verficationCode + '\'' +
                ", certNo='" + certNo + '\'' +
                '}';
    }
}
