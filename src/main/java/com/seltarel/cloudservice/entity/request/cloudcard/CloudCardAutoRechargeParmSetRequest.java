/*
 * Carries the settings for a user card's automatic recharge, together with the card, city and
 * phone identifiers sent alongside them. The constructor fixes the API name, and every other field
 * is a plain string filled by its setter. Nothing here parses or range-checks the values, so any
 * conversion of the amount and count fields has to happen in the code that consumes the request.
 */
package com.seltarel.cloudservice.entity.request.cloudcard;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 用户卡自动充值参数设置
 */
public class CloudCardAutoRechargeParmSetRequest extends CloudBaseRequest implements Serializable {

	private static final long serialVersionUID = -6051689393798661698L;
	
	/**
	 * None of these fields has an initializer, so each stays null until its setter is called.
	 */
	private String authToken;
	/**
	 * autoRechMin, autoRechMoney and autoRechTimes are held as strings; no numeric format or bound
	 * is enforced, so an empty or non-numeric value passes through unchanged.
	 */
	private String autoRechMin;
	private String autoRechMoney;
	private String autoRechStatus;
	private String autoRechTimes;
	private String cardCode;
	private String cardNo;
	private String cityCode;
	private String imeiNo;
	private String manufacturer;
	private String mobileModel;
	
	/**
	 * Only the API name is set here; unlike CloudCardGetCardInfoRequest, no constructor copies
	 * phone details, so imeiNo, manufacturer and mobileModel must be set one by one.
	 */
	public CloudCardAutoRechargeParmSetRequest(){
    	setApiName("CloudCardAutoRechargeParmSet");
    }
	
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
	
	public String getImeiNo() {
		return imeiNo;
	}
	
	public String getManufacturer() {
		return manufacturer;
	}
	
	public String getMobileModel() {
		return mobileModel;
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
	
	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}
	
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	
	public void setMobileModel(String mobileModel) {
		this.mobileModel = mobileModel;
	}

	
}
