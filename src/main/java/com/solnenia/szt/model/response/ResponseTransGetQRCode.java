/*
 * Serializable response for a generated QR code. It carries an order number, qrKey, balancePre,
 * securityCode, the card and city it names, and generation and expiry values. Every field is a
 * String stored as received, including effectiveMinute and the two time fields, so any countdown
 * or comparison must parse them first.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;

/***
 * 获取二维码返回模型
 */

public class ResponseTransGetQRCode extends JsonResponseModel implements Serializable {
    /**
     * Fields are package-private, so code in this package can read them without the getters.
     */
    String qrOrderNo;
    String qrKey;
    String balancePre;
    /**
     * effectiveMinute and effectiveTime are set independently. Nothing here derives one from
     * generateTime plus the other, or checks that they agree.
     */
    String effectiveMinute;
    String securityCode;//安全码
    /**
     * cardNo, cardCode and cityCode share names with fields of RequsetTransGetQRCode, but no code
     * here copies or compares them.
     */
    String cardNo;
    String cardCode;
    String cityCode;
    String generateTime;
    String effectiveTime;

    public String getBalancePre() {
        return balancePre;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getEffectiveMinute() {
        return effectiveMinute;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public String getQrKey() {
        return qrKey;
    }

    public String getQrOrderNo() {
        return qrOrderNo;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setBalancePre(String balancePre) {
        this.balancePre = balancePre;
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

    public void setEffectiveMinute(String effectiveMinute) {
        this.effectiveMinute = effectiveMinute;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    public void setQrKey(String qrKey) {
        this.qrKey = qrKey;
    }

    public void setQrOrderNo(String qrOrderNo) {
        this.qrOrderNo = qrOrderNo;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
