/*
 * Builds the "CloudComnCaDownload" request for a CA certificate application, holding a certificate
 * object and a P10 value as Strings. Neither field has a default, so both stay null until their
 * setters are called.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class CloudComnCaDownloadRequest extends CloudBaseRequest implements
		Serializable {

	/**
	 * CA证书申请
	 */
	private static final long serialVersionUID = 6789977067553850251L;
	private String certObject;// 证书对象
	private String certP10;// 证书P10

	public CloudComnCaDownloadRequest() {
		setApiName("CloudComnCaDownload");
	}

	// <editor-fold defaultstate="collapsed" desc="Getters & Setters">
	public String getCertObject() {
		return certObject;
	}

	public String getCertP10() {
		return certP10;
	}

	public void setCertObject(String certObject) {
		this.certObject = certObject;
	}

	public void setCertP10(String certP10) {
		this.certP10 = certP10;
	}
	// </editor-fold>
}
