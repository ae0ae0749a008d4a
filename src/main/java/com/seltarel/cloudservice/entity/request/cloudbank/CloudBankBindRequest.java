/*
 * Holds everything needed to bind a bank card: card, bank, holder identity, phone and
 * verification-code data, all kept as strings. The constructor fixes the API name, and the setters
 * store values as given. The one getter that transforms its field is getBankCardType, which
 * converts the stored code through BankCardType when it is read.
 */
package com.seltarel.cloudservice.entity.request.cloudbank;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;
import com.seltarel.constant.BankCardType;

import java.io.Serializable;

/**
 * 银行卡绑定
 */
public class CloudBankBindRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = 2638865582872240477L;

    /**
     * Fixes the API name at construction; none of the card fields are filled here, so they stay
     * null until set.
     */
    public CloudBankBindRequest(){
    	setApiName("CloudBankBind");
    }

    /**
	 * 银行卡号
	 */
	private String bankCardNo;

	/**
	 * 银行卡类型[0:储蓄卡 1：信用卡]
	 */
	private String bankCardType;

	/**
	 * 是否默认绑定卡[0,1(默认)]
	 */
	private String bankDefault;

	/**
	 * 银行代码
	 */
	private String bankNo;

	/**
	 * 银行卡密码
	 */
	private String bcPwsd;

	/**
	 * 证件号码
	 */
	private String certNo;

	/**
	 * 证件类型
	 */
	private String certType;

	/**
	 * CVV2[信用卡时必传]
	 */
	private String cvv2;

	/**
	 * 有效期[信用卡时必传]
	 */
	private String expiryDate;

	/**
	 * 手机号
	 */
	private String mobilePhone;

	/**
	 * 验证码类型
	 */
	private String smsType;

	/**
	 * 真实姓名
	 */
	private String userName;

	/**
	 * 验证码
	 */
	private String verficationCode;
	
	public String getBankCardNo() {
		
		return bankCardNo;
	}

	public String getBankCardType() {
		
		// Looks the stored raw code up with BankCardType.get and returns that result's toString,
		// not the string passed to setBankCardType. Code reading through this getter therefore
		// sees the converted text. If the lookup yields null for the stored code, for example when
		// the setter was never called, this line throws NullPointerException.
		return BankCardType.get(bankCardType).toString();
	}

	public String getBankDefault() {
		
		return bankDefault;
	}

	public String getBankNo() {
		
		return bankNo;
	}

	public String getBcPwsd() {
		
		return bcPwsd;
	}

	public String getCertNo() {
		
		return certNo;
	}

	public String getCertType() {
		return certType;
	}

	public String getCvv2() {
		
		return cvv2;
	}

	public String getExpiryDate() {
		
		return expiryDate;
	}

	public String getMobilePhone() {
		
		return mobilePhone;
	}

	public String getSmsType() {
		
		return smsType;
	}

	public String getUserName() {
		
		return userName;
	}

	public String getVerficationCode() {
		
		return verficationCode;
	}

	public void setBankCardNo(String bankCardNo) {
		
		this.bankCardNo = bankCardNo;
	}

	/**
	 * Stores the code unconverted; conversion happens only when it is read back through
	 * getBankCardType.
	 */
	public void setBankCardType(String bankCardType) {
		
		this.bankCardType = bankCardType;
	}

	public void setBankDefault(String bankDefault) {
		
		this.bankDefault = bankDefault;
	}

	public void setBankNo(String bankNo) {
		
		this.bankNo = bankNo;
	}

	public void setBcPwsd(String bcPwsd) {
		
		this.bcPwsd = bcPwsd;
	}

	public void setCertNo(String certNo) {
		
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		
		this.certType = certType;
	}

	public void setCvv2(String cvv2) {
		
		this.cvv2 = cvv2;
	}

	public void setExpiryDate(String expiryDate) {
		
		this.expiryDate = expiryDate;
	}

	public void setMobilePhone(String mobilePhone) {
		
		this.mobilePhone = mobilePhone;
	}

	public void setSmsType(String smsType) {
		
		this.smsType = smsType;
	}

	public void setUserName(String userName) {
		
		this.userName = userName;
	}

	public void setVerficationCode(String verficationCode) {
		
		this.verficationCode = verficationCode;
	}
}
