/*
 * Serializable request for a QR code, naming the user, card number and code, city, phoneTime,
 * remark and secretPwsd. It only stores these strings and adds no request-building beyond what
 * JsonRequestModel provides.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

/***
 * 获取二维码模型
 */

public class RequsetTransGetQRCode extends JsonRequestModel implements Serializable {
    /**
     * All seven fields are package-private Strings, so code in this package may bypass the
     * setters. None is checked or formatted here, and unset ones stay null.
     */
    String userId;
    String cardNo;
    String cardCode;
    String cityCode;
    String phoneTime;
    String remark;
    String secretPwsd;

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getPhoneTime() {
        return phoneTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getSecretPwsd() {
        return secretPwsd;
    }

    public String getUserId() {
        return userId;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPhoneTime(String phoneTime) {
        this.phoneTime = phoneTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSecretPwsd(String secretPwsd) {
        this.secretPwsd = secretPwsd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
