/*
 * Builds the "SESecurityChannelInit" request, holding seven String fields: a check counter, two
 * version values, key information, a protocol value, the security module ID and a security AID.
 * The constructor sets only the API name, so every field starts null.
 */
package com.seltarel.cloudservice.entity.request.cloudse;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

public class SeSecurityChannelInitRequest extends CloudBaseRequest implements
		Serializable {

	private static final long serialVersionUID = -1522611361219051641L;
	/**
	 * checkCounter is a String like the other fields, so no numeric range applies to it here.
	 */
	private String checkCounter;
	private String defualtVersion;
	private String gpVersion;
	private String keyInfo;
	private String scProtc;
	/**
	 * seId has the same name as the field in SeSecurityChannelCheckRequest.
	 */
	private String seId;
	private String securityAID;
	
	public SeSecurityChannelInitRequest() {
		setApiName("SESecurityChannelInit");
	}
	
	// <editor-fold defaultstate="collapsed" desc="Getters & Setters">
	private String getCheckCounter() {
		return checkCounter;
	}

	private String getDefualtVersion() {
		return defualtVersion;
	}

	private String getGpVersion() {
		return gpVersion;
	}

	private String getKeyInfo() {
		return keyInfo;
	}

	private String getScProtc() {
		return scProtc;
	}

	private String getSeId() {
		return seId;
	}

	private String getSecurityAID() {
		return securityAID;
	}

	private void setCheckCounter(String checkCounter) {
		this.checkCounter = checkCounter;
	}

	private void setDefualtVersion(String defualtVersion) {
		this.defualtVersion = defualtVersion;
	}

	private void setGpVersion(String gpVersion) {
		this.gpVersion = gpVersion;
	}

	private void setKeyInfo(String keyInfo) {
		this.keyInfo = keyInfo;
	}

	private void setScProtc(String scProtc) {
		this.scProtc = scProtc;
	}

	private void setSeId(String seId) {
		this.seId = seId;
	}

	private void setSecurityAID(String securityAID) {
		this.securityAID = securityAID;
	}
	// </editor-fold>
}
