/*
 * Request for changing a user's email, QQ, WeChat and password. userId and userPwsd are
 * package-private while the other three are private, so only those two can be set directly by
 * same-package code. Each field is independent, and nothing here requires that any change be
 * given.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestUserInfoModify extends JsonRequestModel implements Serializable {
    private String userEmail;   // 修改的 email
    String userId;  // 登录用户
    String userPwsd;    // 修改密码
    private String userQQ;    // 修改 qq
    private String userWeChat;  // 修改微信

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPwsd() {
        return userPwsd;
    }

    public String getUserQQ() {
        return userQQ;
    }

    public String getUserWeChat() {
        return userWeChat;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPwsd(String userPwsd) {
        this.userPwsd = userPwsd;
    }

    public void setUserQQ(String userQQ) {
        this.userQQ = userQQ;
    }

    public void setUserWeChat(String userWeChat) {
        this.userWeChat = userWeChat;
    }
}
