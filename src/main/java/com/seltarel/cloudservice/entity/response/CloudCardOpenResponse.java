/*
 * Holds eight strings: an auth token, four autoRech values, a card code, a card number and a city
 * code. Each has a plain getter and setter. Nothing is parsed, validated or converted, so values
 * that look numeric stay text and the caller decides their meaning.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class CloudCardOpenResponse implements Serializable {

    private static final long serialVersionUID = -1638536600591472645L;
    /**
     * The token is stored and returned exactly as given. This class neither checks it nor clears
     * it.
     */
    private String authToken;
    /**
     * autoRechMin, autoRechMoney, autoRechStatus and autoRechTimes are independent strings. No
     * rule here ties them together or checks that they hold numbers.
     */
    private String autoRechMin;
    private String autoRechMoney;
    private String autoRechStatus;
    private String autoRechTimes;
    private String cardCode;
    private String cardNo;
    /**
     * Like every other field here, it stays null until its setter is called.
     */
    private String cityCode;


    public String getAuthToken() {
        return authToken;
    }


    public String getAutoRechMin() {
        return autoRechMin;
    }


    public String getAutoRechMoney() {
        return autoRechMoney;
    }


    public String getAutoRechStatus() {
        return autoRechStatus;
    }


    public String getAutoRechTimes() {
        return autoRechTimes;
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


    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }


    public void setAutoRechMin(String autoRechMin) {
        this.autoRechMin = autoRechMin;
    }


    public void setAutoRechMoney(String autoRechMoney) {
        this.autoRechMoney = autoRechMoney;
    }


    public void setAutoRechStatus(String autoRechStatus) {
        this.autoRechStatus = autoRechStatus;
    }


    public void setAutoRechTimes(String autoRechTimes) {
        this.autoRechTimes = autoRechTimes;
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


}
