/*
 * Login request with credentials: mobile number or certificate, password and password type, plus
 * login, entry and user types. getParams serializes these through the inherited getJson and
 * appends the device information from a MobileInfoResponse, joined by an ampersand.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonRequestModel;
import com.seltarel.common.utils.AppUtil;

import java.io.Serializable;

public class RequestUserLogin extends JsonRequestModel implements Serializable {
    private String certNo;  // 证件号码
    private String certType;    // 证件类型
    private String entryType;    // 进入模式
    private String loginType;   // 登录类型
    private String mobile;      // 手机号码

    private String pwsdType;    // 密码类型
    private String userPwsd;    // 密码
    private String userType;    // 用户类型

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getEntryType() {
        return entryType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    //获取参数
    public String getParams(MobileInfoResponse response) {
        // Built before the try, so a failure inside getJson propagates instead of being swallowed.
        StringBuilder json=getJson(getClass());
        //获取手机硬件的信息
        try {
            AppUtil.print("--->注册获取用户手机信息");
            //获取硬件信息
            String hardInfo= response.toString(response.getClass());
            AppUtil.print("当前手机硬件信息: "+hardInfo);

            // Checks for both null and empty device text, so the result never ends with a bare
            // ampersand; base X plus device Y gives X&Y.
            if(hardInfo != null && hardInfo.length()>0) {
                json.append("&");
                json.append(hardInfo);
            }
        } catch (Exception e) {
            // Both logs run and the exception is swallowed; the empty finally block does nothing.
            e.printStackTrace();
            AppUtil.printException(e);
        } finally {
        }
        // The builder is local, so each call rebuilds the text from the current field values.
        return json.toString();
    }

    public String getPwsdType() {
        return pwsdType;
    }

    public String getUserPwsd() {
        return userPwsd;
    }

    public String getUserType() {
        return userType;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwsdType(String pwsdType) {
        this.pwsdType = pwsdType;
    }

    public void setUserPwsd(String userPwsd) {
        this.userPwsd = userPwsd;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
