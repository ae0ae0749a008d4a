/*
 * Builds the "CloudComnAppVersionQuery" request; its single appType field, the application type,
 * starts null until setAppType is called.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class CloudComnAppVersionQueryRequest extends CloudBaseRequest
		implements Serializable {

	private static final long serialVersionUID = -1159754498729899568L;
	private String appType;// 应用类型

	public CloudComnAppVersionQueryRequest() {
		setApiName("CloudComnAppVersionQuery");
	}

	// <editor-fold defaultstate="collapsed" desc="Getters & Setters">
	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}
	// </editor-fold>
}
