/*
 * Request for resetting a payment password, identified by user id plus certificate type and number
 * and a verification code. Unlike RequestUserPayPwsdCheck it is not Serializable, and its toString
 * uses the label RequestUserPayPwsdSet, so log searches should use that name.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

public class RequestUserPayPwsdReset extends JsonRequestModel {
    private String certNo;  // 证件号码
    private String certType;    // 证件类型
    private String payPwsd; //String  交易密码（3des）
    private String userId;  // 修改用户
    private String verficationCode; //验证码

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getPayPwsd() {
        return payPwsd;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerficationCode() {
        return verficationCode;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setPayPwsd(String payPwsd) {
        this.payPwsd = payPwsd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerficationCode(String verficationCode) {
        this.verficationCode = verficationCode;
    }

    @Override
    public String toString() {
        // Output order is userId, payPwsd, code, certificate type, certificate number; any unset
        // field appears as null.
        return "RequestUserPayPwsdSet{" +
                "userId='" + userId + '\'' +
                ", payPwsd='" + payPwsd + '\'' +
                ", verficationCode='" + verficationCode + '\'' +
                ", certType='" + certType + '\'' +
                ", certNo='" + certNo + '\'' +
                '}';
    }
}
