/*
 * Holds three strings: applicationAID, applicationAName and currentApplicationVersion. Plain
 * getters and setters copy the values in and out unchanged, and each field is null until set.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class CloudSEInitResponse implements Serializable {

    private static final long serialVersionUID = -4079292709728082939L;
    private String applicationAID;
    private String applicationAName;
    /**
     * The version is kept as text, so any ordering or comparison of versions must be done by the
     * caller. This class only stores it.
     */
    private String currentApplicationVersion;

    // ----------getters-------------

    public String getApplicationAID() {
        return applicationAID;
    }

    public String getApplicationAName() {
        return applicationAName;
    }

    public String getCurrentApplicationVersion() {
        return currentApplicationVersion;
    }

    // -----------setters-----------

    public void setApplicationAID(String applicationAID) {
        // Stored exactly as passed; no length or format check is made on the identifier.
        this.applicationAID = applicationAID;
    }

    public void setApplicationAName(String applicationAName) {
        this.applicationAName = applicationAName;
    }

    public void setCurrentApplicationVersion(String currentApplicationVersion) {
        this.currentApplicationVersion = currentApplicationVersion;
    }

}
