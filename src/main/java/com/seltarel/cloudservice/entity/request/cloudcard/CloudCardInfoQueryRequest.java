/*
 * Request for querying a single card. The constructor fixes the API name, and the one added field
 * selects the query mode.
 */
package com.seltarel.cloudservice.entity.request.cloudcard;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 单个卡信息查询
 */
public class CloudCardInfoQueryRequest extends CloudBaseRequest implements Serializable {
    
    private static final long serialVersionUID = 8209028109671863029L;

    public CloudCardInfoQueryRequest(){
    	setApiName("CloudCardInfoQuery");
    }

	/**
	 * 查询方式：cardNo-卡号 | cardPhysicsNo-物理卡号
	 */
	private String queryType;

	public String getQueryType() {
		
		return queryType;
	}

	/**
	 * Stores the mode as given; no check limits it to the two documented values, so any string is
	 * accepted here.
	 */
	public void setQueryType(String queryType) {
		
		this.queryType = queryType;
	}	
	
}
