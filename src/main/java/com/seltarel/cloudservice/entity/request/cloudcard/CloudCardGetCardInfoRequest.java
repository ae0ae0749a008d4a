/*
 * Builds the request that fetches card information, pairing the card and city identifiers with the
 * caller's phone details. Two constructors set the same API name; the second also copies the phone
 * IMEI, manufacturer and model from a MobileInfoResponse. The remaining fields are plain values
 * set through their setters.
 */
package com.seltarel.cloudservice.entity.request.cloudcard;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;
import com.seltarel.cloudservice.entity.response.MobileInfoResponse;

import java.io.Serializable;

/**
 * 卡信息获取
 */
public class CloudCardGetCardInfoRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = -6656576047793224447L;

    public CloudCardGetCardInfoRequest(){
    	setApiName("CloudCardGetCardInfo");
    }
    
    /**
     * Convenience constructor taking the device fields from an earlier mobile-info result;
     * authToken, cardCode, cardModel, cardNo, cityCode and remark stay null. A null mobileInfo
     * throws NullPointerException on the first getter call.
     */
    public CloudCardGetCardInfoRequest(MobileInfoResponse mobileInfo){
    	// Repeats the API name from the no-argument constructor, so a change to the name must be
    	// made in both places.
    	setApiName("CloudCardGetCardInfo");
    	// These fields are declared below without initializers, so the values copied here are not
    	// overwritten after the constructor body runs.
    	this.imeiNo = mobileInfo.getImeiNo();
		this.manufacturer = mobileInfo.getManufacturer();
		this.mobileModel = mobileInfo.getMobileModel();
    }

    /**
	 * 用户密钥
	 */
	private String authToken;

	/**
	 * 卡序列号
	 */
	private String cardCode;

	/**
	 * FT0003的FunctionCard的解析版本号
	 */
	private String cardModel;

	/**
	 * 市民卡卡号
	 */
	private String cardNo;

	/**
	 * 城市代码
	 */
	private String cityCode;

	/**
	 * 备注info
	 */
	private String remark;

	/**
	 * 手机的IMEI序列号
	 */
	private String imeiNo;

	/**
	 * 手机制造商
	 */
	private String manufacturer;

	/**
	 * 手机型号
	 */
	private String mobileModel;
	
	public String getAuthToken() {
		
		return authToken;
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

	public String getRemark() {
		
		return remark;
	}

	public void setAuthToken(String authToken) {
		
		this.authToken = authToken;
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

	public void setRemark(String remark) {
		
		this.remark = remark;
	}

}
