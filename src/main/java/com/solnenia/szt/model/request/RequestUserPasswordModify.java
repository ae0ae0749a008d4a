/*
 * Request to change one user's password from an old value to a new one, with pwsdType choosing
 * which password is changed.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestUserPasswordModify extends JsonRequestModel implements Serializable {
    private String newPwsd; //String  新密码
    private String oldPwsd; //String  原密码
    /**
     * A string, so the type must be sent as text such as "0"; a caller holding an int has to
     * convert it, and no other value is rejected here.
     */
    private String pwsdType;    // 登录密码: 0 交易密码: 1  String  密码类型修改登录密码为 0  修改交易密码为 1

    private String userId;  // String    用户 id

    public String getNewPwsd() {
        return newPwsd;
    }

    public String getOldPwsd() {
        return oldPwsd;
    }

    public String getPwsdType() {
        return pwsdType;
    }

    public String getUserId() {
        return userId;
    }

    public void setNewPwsd(String newPwsd) {
        this.newPwsd = newPwsd;
    }

    public void setOldPwsd(String oldPwsd) {
        this.oldPwsd = oldPwsd;
    }

    public void setPwsdType(String pwsdType) {
        this.pwsdType = pwsdType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists userId, oldPwsd, newPwsd and pwsdType in that order rather than declaration order;
     * unset fields print as null.
     */
    @Override
    public String toString() {
        return "RequestUserPasswordModify{" +
                "userId='" + userId + '\'' +
                ", oldPwsd='" + oldPwsd + '\'' +
                ", newPwsd='" + newPwsd + '\'' +
                ", pwsdType='" + pwsdType + '\'' +
                '}';
    }
}
