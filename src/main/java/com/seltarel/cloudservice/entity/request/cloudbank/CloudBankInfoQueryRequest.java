/*
 * Request for querying the information of one bank card. The constructor fixes the API name, and
 * the card number is the only field added to the base request.
 */
package com.seltarel.cloudservice.entity.request.cloudbank;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 单个银行卡信息查询
 */
public class CloudBankInfoQueryRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = -6619998611335721737L;

    /**
     * Sets the API name, so only bankCardNo is left for the caller to fill.
     */
    public CloudBankInfoQueryRequest(){
    	setApiName("CloudBankInfoQuery");
    }

    /**
	 * 银行卡号
	 */
	private String bankCardNo;

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	
}
