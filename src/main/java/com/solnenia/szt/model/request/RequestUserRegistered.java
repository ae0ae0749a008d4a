/*
 * Holds the registration fields (entryType, mobile, smsType, userPwsd, userType, verficationCode)
 * and turns them into request text through getParams. That text starts from the inherited getJson
 * for this class. Device details from a MobileInfoResponse follow after an ampersand, but only
 * when they render to non-empty text.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonRequestModel;
import com.seltarel.common.utils.AppUtil;

/**
 * 用户注册模型
 */

public class RequestUserRegistered extends JsonRequestModel {

    private String entryType;//入网方式
    private String mobile;//手机号
    private String smsType;//验证码类型
    private String userPwsd;//用户密码
    private String userType;//用户类型
    private String verficationCode;//验证码

    public String getEntryType() {
        return entryType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getParams(MobileInfoResponse mobileInfo) {

        // getJson sits outside the try, so a failure while building the base text propagates to
        // the caller instead of being logged.
        StringBuilder jsonBuilder = getJson(this.getClass());
        try {
            AppUtil.print("--->注册获取用户手机信息");
            String jsonMoble = mobileInfo.toString(mobileInfo.getClass());
            AppUtil.print("当前手机硬件信息: " + jsonMoble);
            // Null or empty device text adds nothing, so no dangling ampersand is left. Base text
            // A with device text B gives A&B; with empty device text the result is just A.
            if (jsonMoble != null && jsonMoble.length() > 0) {
                jsonBuilder.append("&");
                jsonBuilder.append(jsonMoble);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.printException(e);
        }
        return jsonBuilder.toString();
    }

    public String getSmsType() {
        return smsType;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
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
