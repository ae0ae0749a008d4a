/*
 * Holds four strings on top of what JsonResponseModel provides: keyVersion, randomNum, securityAID
 * and securityLevel. Every getter and setter is private, so only code inside this class can call
 * them. Outside code cannot read or set these fields through methods.
 */
package com.seltarel.cloudservice.entity.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;

public class SESecurityChannelInitResponse extends JsonResponseModel implements Serializable {


    private static final long serialVersionUID = 8015727304725522776L;
    private String keyVersion;
    private String randomNum;
    private String securityAID;
    private String securityLevel;


//--------getters-----------------

    private String getKeyVersion() {
        return keyVersion;
    }

    private String getRandomNum() {
        return randomNum;
    }

    private String getSecurityAID() {
        return securityAID;
    }

    private String getSecurityLevel() {
        return securityLevel;
    }

    // ---------setters--------------------
    private void setKeyVersion(String keyVersion) {
        // Like the other three setters, this one is private. A caller holding an instance cannot
        // assign keyVersion by calling it.
        this.keyVersion = keyVersion;
    }

    private void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    private void setSecurityAID(String securityAID) {
        this.securityAID = securityAID;
    }

    private void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

}
