/*
 * Holds an app version record as four strings. Plain accessors store and return the values without
 * parsing or validating them.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class AppVersionInfoResponse implements Serializable {

    private static final long serialVersionUID = 1272547905389080738L;
    private String appVersion;
    private String downLoadUrl;
    /**
     * Kept as a String, not a boolean, so callers compare the text themselves. Nothing in this
     * class maps it to true or false.
     */
    private String isUpdateForce;
    private String updateContext;

    /**
     * The version is plain text, so any comparison between versions is left to the caller.
     */
    public String getAppVersion() {
        return appVersion;
    }


    public String getDownLoadUrl() {
        return downLoadUrl;
    }


    public String getIsUpdateForce() {
        return isUpdateForce;
    }


    public String getUpdateContext() {
        return updateContext;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }


    public void setIsUpdateForce(String isUpdateForce) {
        this.isUpdateForce = isUpdateForce;
    }


    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }


}
