/*
 * Collects the identity verification fields through setters only. Nothing here reads them back,
 * and any field that is not set stays null.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

/***
 * 身份认证
 */

public class RequestUserVerified extends JsonRequestModel {
    String userId;      // 用户 id
    String userName;    // 真实姓名
    String certType;    // 证件类型
    String certNo;      // 证件号码
    String payPwsd;     // 支付密码
    String userQQ;      // qq
    String userWeChat;  // 微信
    String userEmail;   // email
    String userSex;     // 性别
    String userAddress; // 地址
    /**
     * Holds the photo as a string; no encoding is applied here.
     */
    String userPic;     // 证件照片

    /**
     * Setters store values as given, with no trimming or format check, so the caller must prepare
     * the certificate number, the pay password and the photo.
     */
    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setPayPwsd(String payPwsd) {
        this.payPwsd = payPwsd;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserQQ(String userQQ) {
        this.userQQ = userQQ;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserWeChat(String userWeChat) {
        this.userWeChat = userWeChat;
    }
}
