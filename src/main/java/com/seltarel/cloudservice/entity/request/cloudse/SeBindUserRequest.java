/*
 * Builds the "SEBindUser" request, holding a terminal security module ID and a serial number as
 * Strings. The constructor sets only the API name, so both fields start null.
 */
package com.seltarel.cloudservice.entity.request.cloudse;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class SeBindUserRequest extends CloudBaseRequest implements
		Serializable {

	private static final long serialVersionUID = -8769071641410318275L;
	private String seId;// 终端安全模块ID号
	private String serialNum;// serialNum

	public SeBindUserRequest() {
		setApiName("SEBindUser");
	}

	// <editor-fold defaultstate="collapsed" desc="Getters & Setters">
	private String getSeId() {
		return seId;
	}

	private String getSerialNum() {
		return serialNum;
	}

	private void setSeId(String seId) {
		this.seId = seId;
	}

	private void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}
	// </editor-fold>
}
