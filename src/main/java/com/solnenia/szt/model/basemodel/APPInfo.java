/*
 * Carries client metadata as string fields with a plain getter and setter each. The version name
 * and hash value come from NetworkUtils when an instance is built, format and device type start as
 * "json" and "mobile", and the timestamp is taken from the constructor argument. Device info,
 * language and user token start as null and stay so until their setters are called.
 */
package com.solnenia.szt.model.basemodel;

import com.solnenia.szt.utils.NetworkUtils;

/**
 * 客户端信息
 */

public class APPInfo {

    /**
     * Field initialisers run before the constructor body, so both NetworkUtils calls happen once
     * for every new instance; the setters can replace the results afterwards.
     */
    String verNo = NetworkUtils.getVersionName();
    String hashCode = NetworkUtils.getHashCodeValue();
    String format = "json";
    String timestamp;
    String deviceType = "mobile";
    String deviceInfo;
    String lang;
    String userToken;

    public APPInfo(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFormat() {
        return format;
    }

    public String getHashCode() {
        return hashCode;
    }

    public String getLang() {
        return lang;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }
}
