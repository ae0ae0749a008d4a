/*
 * Request for querying several bank cards at once. It declares no fields; the constructor only
 * sets the API name on the base request.
 */
package com.seltarel.cloudservice.entity.request.cloudbank;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 多个银行卡信息查询
 */
public class CloudBankQuerylistRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = 1364368822259299798L;

    public CloudBankQuerylistRequest(){
    	setApiName("CloudBankQuerylist");
    }
  
}
