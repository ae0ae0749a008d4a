/*
 * Wraps the single string certP7 with a plain getter and setter; it stays null until the setter is
 * called.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class CaCertInfoResponse implements Serializable {

    private static final long serialVersionUID = 1087609741074396968L;
    private String certP7;

    //--------getters-----------------
    public String getCertP7() {
        return certP7;
    }

    //-------setters------------
    public void setCertP7(String certP7) {
        this.certP7 = certP7;
    }
}
