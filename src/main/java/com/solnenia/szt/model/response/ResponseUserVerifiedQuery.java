/*
 * Carries a verification result of a JSON response as two strings, a description and a status,
 * read and written through plain getters and setters with no checks, so callers compare the raw
 * status text.
 */
package com.solnenia.szt.model.response;

import com.seltarel.cloudservice.json.JsonResponseModel;

import java.io.Serializable;

/**
 * @category 认证信息查询
 */
public class ResponseUserVerifiedQuery extends JsonResponseModel implements Serializable {
    /**
     * 认证说明
     */
    private String verifiedDescription;
    /**
     * 认证状态
     */
    private String verifiedStatus;

    public String getVerifiedDescription() {
        return this.verifiedDescription;
    }

    public String getVerifiedStatus() {
        return this.verifiedStatus;
    }

    public void setVerifiedDescription(String verifiedDescription) {
        this.verifiedDescription = verifiedDescription;
    }

    public void setVerifiedStatus(String verifiedStatus) {
        this.verifiedStatus = verifiedStatus;
    }
}
