/*
 * Request for querying the supported certificate types. It has no fields of its own; the
 * constructor only sets the API name on the base request.
 */
package com.seltarel.cloudservice.entity.request.cloudbank;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 支持证件类型查询
 */
public class CloudBankCertTypeQueryRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = -2535918440804473387L;

    public CloudBankCertTypeQueryRequest(){
    	setApiName("CloudBankCertTypeQuery");
    }
}
