/*
 * Request for the detail of one bank card. The constructor fixes the API name, and the caller sets
 * the card number through the plain accessor pair.
 */
package com.seltarel.cloudservice.entity.request.cloudbank;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 银行卡明细
 */
public class CloudBankQuerydetailRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = -3661152297455158428L;

    /**
     * Tags the request with its API name; bankCardNo stays null until the setter is called.
     */
    public CloudBankQuerydetailRequest(){
    	setApiName("CloudBankQuerydetail");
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
