/*
 * Builds the "SEInit" request, which adds no fields beyond what CloudBaseRequest holds.
 */
package com.seltarel.cloudservice.entity.request.cloudse;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class SeInitRequest extends CloudBaseRequest implements
		Serializable {

	private static final long serialVersionUID = 5958544805536343503L;
	//无字段
	public SeInitRequest() {
		setApiName("SEInit");
	}
}
