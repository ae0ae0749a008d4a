/*
 * Holds a CloudUserPasswordReset request: certNo, newPwsd, userMobile and a verification code, all
 * set by the caller as strings. Unlike the password-modify request, it extends JsonRequestModel
 * directly rather than CloudBaseRequest. Its state is that parent's plus these four fields.
 */
package com.seltarel.cloudservice.entity.request.clouduser;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

/**
 * 用户密码重置(CloudUserPasswordReset)
 */
public class CloudUserPasswordResetRequest extends JsonRequestModel implements Serializable {

    private static final long serialVersionUID = -2241662375606571728L;

    private String certNo;
    private String newPwsd;
    private String userMobile;
    private String verficationCode;

    /**
     * Sets the API name; the four fields start null until their setters run.
     */
    public CloudUserPasswordResetRequest(){
        setApiName("CloudUserPasswordReset");
    }

    public String getCertNo() {
        return certNo;
    }

    public String getNewPwsd() {
        return newPwsd;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getVerficationCode() {
        return verficationCode;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setNewPwsd(String newPwsd) {
        this.newPwsd = newPwsd;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setVerficationCode(String verficationCode) {
        this.verficationCode = verficationCode;
    }
}
