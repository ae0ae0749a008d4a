/*
 * Holds the user fields of a JSON response as fifteen strings and one list of CityAndCloudCard
 * entries, filled and read through plain setters and getters. No value is parsed or validated:
 * each getter returns exactly what its setter stored, or null if the setter never ran. The class
 * adds Serializable on top of what JsonResponseModel provides.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;
import java.util.List;

public class ResponseUserInfo extends JsonResponseModel implements Serializable {
    /**
     * Fixed so that objects serialized by one build can be read by another; changing this number
     * makes reading older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 637600744788865381L;

    private String certNo;
    private String certType;
    /**
     * Values such as haveHdPwsd, havePayPwsd and secretSwitch are kept as raw text, so callers
     * must compare against the exact strings the response uses.
     */
    private String haveHdPwsd;
    private String havePayPwsd;
    private String mobile;
    /**
     * The list reference is stored and handed back directly with no copy, so changes a caller
     * makes to the list from getResultList show up in this object; it stays null until
     * setResultList is called.
     */
    private List<CityAndCloudCard> resultList;
    private String secretSwitch;
    private String secretWay;
    private String userEmail;
    private String userId;
    private String userName;
    private String userQQ;
    private String userSex;
    private String userStatus;
    private String userToken;
    private String userWeChat;

    public String getCertNo() {
        return this.certNo;
    }

    public String getCertType() {
        return this.certType;
    }

    public String getHaveHdPwsd() {
        return this.haveHdPwsd;
    }

    public String getHavePayPwsd() {
        return this.havePayPwsd;
    }

    public String getMobile() {
        return this.mobile;
    }

    public List<CityAndCloudCard> getResultList() {
        return this.resultList;
    }

    public String getSecretSwitch() {
        return this.secretSwitch;
    }

    public String getSecretWay() {
        return this.secretWay;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserQQ() {
        return this.userQQ;
    }

    public String getUserSex() {
        return this.userSex;
    }

    public String getUserStatus() {
        return this.userStatus;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public String getUserWeChat() {
        return this.userWeChat;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setHaveHdPwsd(String haveHdPwsd) {
        this.haveHdPwsd = haveHdPwsd;
    }

    public void setHavePayPwsd(String havePayPwsd) {
        this.havePayPwsd = havePayPwsd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setResultList(List<CityAndCloudCard> resultList) {
        this.resultList = resultList;
    }

    public void setSecretSwitch(String secretSwitch) {
        this.secretSwitch = secretSwitch;
    }

    public void setSecretWay(String secretWay) {
        this.secretWay = secretWay;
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

    public void setUserQQ(String userQQ) {
        this.userQQ = userQQ;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserWeChat(String userWeChat) {
        this.userWeChat = userWeChat;
    }
}
