/*
 * Holds a user's account details as plain string fields on top of those of BaseResponse; the
 * setters or a JSON reader fill them and the getters read them back. Each flag, such as the
 * bank-card and password indicators, is kept as a String rather than a boolean, so callers compare
 * text. Only the two name getters change data: they pass the stored text through
 * Util.unicode2String on every read, while all other getters return the field as stored.
 */
package com.seltarel.cloudservice.entity.response;

import com.seltarel.common.utils.Util;

import java.io.Serializable;

public class UserInfoResponse extends BaseResponse implements Serializable {

    /**
     * Keeps the serialized form's version fixed, so stored instances stay readable while the
     * fields remain compatible.
     */
    private static final long serialVersionUID = 3321724761174347769L;
    /**
     * 介质类型
     */
    private String antennaType;
    /**
     * 银行卡号
     */
    private String bankCard;
    /**
     * 身份证
     */
    private String certNo;
    /**
     * CRM编号
     */
    private String crmNo;
    /**
     * 是否绑定银行卡
     */
    private String hasBindBankCard;
    /**
     * A string flag like havePayPwsd; its getter and setter pass the value through unchanged.
     */
    private String haveHdPwsd;
    /**
     * 是否设置支付密码
     */
    private String havePayPwsd;
    /**
     * 推荐人
     */
    private String recommendedName;
    /**
     * 推荐人电话
     */
    private String recommendedPhone;
    private String userId;
    /**
     * 用户手机号
     */
    private String userMobile;
    /**
     * 用户名
     */
    private String userName;

    /**
     * Declared above its field, which Java allows, so this still reads the userStatus field below.
     */
    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * 账户状态
     */
    private String userStatus;
    /**
     * 用户令牌
     */
    private String userToken;

    public String getAntennaType() {
        return antennaType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCrmNo() {
        return crmNo;
    }

    public String getHasBindBankCard() {
        return hasBindBankCard;
    }

    public String getHaveHdPwsd() {
        return haveHdPwsd;
    }

    public String getHavePayPwsd() {
        return havePayPwsd;
    }

    /**
     * The name is stored as received and decoded on each read, so after setRecommendedName("x")
     * this returns Util.unicode2String("x"), not necessarily "x".
     */
    public String getRecommendedName() {
        return Util.unicode2String(recommendedName);
    }

    public String getRecommendedPhone() {
        return recommendedPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    /**
     * Decoded on read like getRecommendedName, so the field itself keeps the raw form.
     */
    public String getUserName() {
        return Util.unicode2String(userName);
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAntennaType(String antennaType) {
        this.antennaType = antennaType;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCrmNo(String crmNo) {
        this.crmNo = crmNo;
    }

    public void setHasBindBankCard(String hasBindBankCard) {
        this.hasBindBankCard = hasBindBankCard;
    }

    public void setHaveHdPwsd(String haveHdPwsd) {
        this.haveHdPwsd = haveHdPwsd;
    }

    public void setHavePayPwsd(String havePayPwsd) {
        this.havePayPwsd = havePayPwsd;
    }

    public void setRecommendedName(String recommendedName) {
        this.recommendedName = recommendedName;
    }

    public void setRecommendedPhone(String recommendedPhone) {
        this.recommendedPhone = recommendedPhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
