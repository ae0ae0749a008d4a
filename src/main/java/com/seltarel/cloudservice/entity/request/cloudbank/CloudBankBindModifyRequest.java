/*
 * Builds the request for changing a bound bank card's state. The constructor fixes the API name on
 * the base request, and callers fill in the card number and the operation type through the plain
 * setters.
 */
package com.seltarel.cloudservice.entity.request.cloudbank;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 银行卡更改状态
 */
public class CloudBankBindModifyRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = -4513801258057502161L;

    /**
     * Each new instance is tagged with this API name, so callers need not set it themselves.
     */
    public CloudBankBindModifyRequest(){
    	setApiName("CloudBankBindModify");
    }

    /**
	 * 银行卡号
	 */
	private String bankCardNo;

	/**
	 * 银行卡操作类型[0|代表否|1|代表是]:
	 */
	private String opeType;
	
	public String getBankCardNo() {
		
		return bankCardNo;
	}

	public String getOpeType() {
		
		return opeType;
	}

	public void setBankCardNo(String bankCardNo) {
		
		this.bankCardNo = bankCardNo;
	}

	public void setOpeType(String opeType) {
		
		this.opeType = opeType;
	}
}
