/*
 * Builds the parameter string for a CloudUserRegistered call the same way the login request does.
 * It extends JsonRequestModel and holds the registration fields as strings. getParams appends "&"
 * plus the device description from a MobileInfoResponse to the getJson text for this class.
 * Besides the login fields, it carries smsType and verficationCode.
 */
package com.seltarel.cloudservice.entity.request.clouduser;

import android.content.Context;

import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonRequestModel;
import com.seltarel.common.utils.AppUtil;

import java.io.Serializable;

/**
 * 用户注册(CloudUserRegistered)
 */
public class CloudUserRegistered extends JsonRequestModel implements Serializable{

    private static final long serialVersionUID = -748030191164293373L;

    private String entryType;
    private String pwsdType;
    private String smsType;
    private String userMobile;
    private String userPwsd;
    private String userType;

    private String verficationCode;

    /**
     * Only the API name is set here; every field starts null.
     */
    public CloudUserRegistered(Context context){
        setApiName("CloudUserRegistered");
    }

    public String getEntryType() {
        return entryType;
    }

    /**
     *
     * @param mobileInfoResponse 手机硬件信息
     */
    public String getParams(MobileInfoResponse mobileInfoResponse){
        StringBuilder params = getJson(this.getClass());

        try {
            AppUtil.print("--->注册获取用户手机信息");
            // If mobileInfoResponse is null, this call throws and the catch logs it, so the result
            // is the getJson text alone.
            String phoneInfo = mobileInfoResponse.toString(mobileInfoResponse.getClass());
            AppUtil.print("当前手机硬件信息: " + phoneInfo);
            // Only a non-empty description is appended, which keeps a trailing "&" off the result.
            if (phoneInfo != null && phoneInfo.length() > 0) {
                params.append("&");
                params.append(phoneInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.printException(e);
        }finally {
            // Because the return sits in finally, any exception from the device step ends in a
            // normal return of the text built so far. The exception is printed and logged but
            // never reaches the caller.
            return params.toString();
        }
    }

    public String getPwsdType() {
        return pwsdType;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserPwsd() {
        return userPwsd;
    }

    public String getUserType() {
        return userType;
    }

    public String getVerficationCode() {
        return verficationCode;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setPwsdType(String pwsdType) {
        this.pwsdType = pwsdType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserPwsd(String userPwsd) {
        this.userPwsd = userPwsd;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVerficationCode(String verficationCode) {
        this.verficationCode = verficationCode;
    }
}
