/*
 * Request for opening a card for a user, carrying the card code, city code, phone details and a
 * remark. The constructor fixes the API name, and all other fields are plain strings set by their
 * setters.
 */
package com.seltarel.cloudservice.entity.request.cloudcard;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 用户开卡接口
 */
public class CloudCardOpenRequest extends CloudBaseRequest implements Serializable {

	private static final long serialVersionUID = 2163421193845570881L;
	
	/**
	 * No field has an initializer, so each one left unset is null.
	 */
	private String cardCode;
	private String cityCode;
	private String imeiNo;
	private String manufacturer;
	private String mobileModel;
	private String remark;
	
	/**
	 * Sets only the API name; unlike CloudCardGetCardInfoRequest there is no constructor that
	 * copies phone details, so imeiNo, manufacturer and mobileModel must be set one by one.
	 */
	public CloudCardOpenRequest() {
		setApiName("CloudCardOpen");
	}
	
	public String getCardCode() {
		return cardCode;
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
	
	public String getRemark() {
		return remark;
	}
	
	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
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
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
