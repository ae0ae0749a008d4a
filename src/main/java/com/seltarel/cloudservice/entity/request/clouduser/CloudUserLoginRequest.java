/*
 * Builds the parameter string for a CloudUserLogin call. It extends JsonRequestModel directly
 * rather than CloudBaseRequest and holds the login fields as strings. getParams takes the
 * StringBuilder that getJson returns for this class. When the device description is non-empty, it
 * appends "&" and that description.
 */
package com.seltarel.cloudservice.entity.request.clouduser;

import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonRequestModel;
import com.seltarel.common.utils.AppUtil;

import java.io.Serializable;

/**
 * 用户登录(CloudUserLogin)
 */
public class CloudUserLoginRequest extends JsonRequestModel implements Serializable {

    private static final long serialVersionUID = -9191599278932515745L;

    // 登录方式
    private String entryType;

    private String pwsdType;

    // 用户手机号
    private String userMobile;

    // 用户密码
    private String userPwsd;

    // 用户类型
    private String userType;

    public CloudUserLoginRequest() {
        setApiName("CloudUserLogin");
    }

    public String getEntryType() {
        return entryType;
    }

    /**
     *
     * @param mobileInfoResponse 手机硬件信息
     */
   public String getParams(MobileInfoResponse mobileInfoResponse){
       // The base text comes from getJson; everything appended after it is optional.
       StringBuilder params = getJson(this.getClass());

       try {
            AppUtil.print("--->登陆获取用户手机信息");
            // A null mobileInfoResponse throws here and lands in the catch, so the result is the
            // base text alone.
            String phoneInfo = mobileInfoResponse.toString(mobileInfoResponse.getClass());
            AppUtil.print("当前手机硬件信息: " + phoneInfo);
            // A null or empty description adds nothing, so no dangling "&" appears. For example,
            // base text X with description Y gives X&Y.
            if (phoneInfo != null && phoneInfo.length() > 0) {
                params.append("&");
                params.append(phoneInfo);
            }
        }catch (Exception e){
           e.printStackTrace();
           AppUtil.printException(e);
        }finally {
           // The finally block returns whatever params holds once it exists. If toString throws,
           // the getJson text comes back and the error is only printed and logged.
           return params.toString();
        }
   }

    public String getPwsdType() {
        return pwsdType;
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

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setPwsdType(String pwsdType) {
        this.pwsdType = pwsdType;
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
}
