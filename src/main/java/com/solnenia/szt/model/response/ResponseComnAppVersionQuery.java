/*
 * Response describing an available app version: version string, update text, download URL and
 * whether the update is forced.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

/***
 * 版本更新查询model
 */

public class ResponseComnAppVersionQuery extends JsonResponseModel {
    String appVersion;
    String updateContext;
    /**
     * A primitive boolean defaults to false, so a response that never sets it reads as not forced.
     * The accessor pair getIsUpdateForce/setIsUpdateForce names the property isUpdateForce.
     */
    boolean isUpdateForce;
    String downLoadUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public boolean getIsUpdateForce() {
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

    public void setIsUpdateForce(boolean isUpdateForce) {
        this.isUpdateForce = isUpdateForce;
    }

    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }
}
