/*
 * Holds the inputs of one CloudTransAccountRecharge call as a mutable bean whose constructor tags
 * each instance with that API name through the inherited setApiName. It combines card, bank card,
 * device, amount and password fields, all as plain strings with no checks or conversion.
 */
package com.seltarel.cloudservice.entity.request.cloudtrans;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class CloudTransAccountRechargeRequest extends CloudBaseRequest implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across compatible changes to the class.
     */
    private static final long serialVersionUID = 689927337267450422L;

    /**
     * These card and device fields repeat the names used in CloudTransAccountConsumeRequest, but
     * the two classes share no code, so a change to one is not reflected in the other.
     */
    private String authToken;
    private String bankCardNo;
    private String bankCardType;
    private String cardCode;
    private String cardModel;
    private String cardNo;
    private String cityCode;
    private String imeiNo;
    private String manufacturer;
    private String mobileModel;
    /**
     * The amount is a string, so its format, scale and sign are whatever the caller sets. Nothing
     * here parses or bounds it.
     */
    private String orderAmount;
    private String payPwsd;
    /**
     * rechargeType, like bankCardType, is a free string; no set of accepted values is enforced in
     * this class.
     */
    private String rechargeType;
    private String remark;

    /**
     * Sets the API name before any field is filled, so even an otherwise empty request carries it.
     */
    public CloudTransAccountRechargeRequest() {
        setApiName("CloudTransAccountRecharge");
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardModel() {
        return cardModel;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayPwsd() {
        return payPwsd;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getRemark() {
        return remark;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardModel(String cardModel) {
        this.cardModel = cardModel;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayPwsd(String payPwsd) {
        this.payPwsd = payPwsd;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
