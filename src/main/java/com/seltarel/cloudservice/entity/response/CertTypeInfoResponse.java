/*
 * Pairs a certificate type code with its name, both as strings. The name is stored raw and
 * converted when it is read.
 */
package com.seltarel.cloudservice.entity.response;

import com.seltarel.common.utils.Util;

import java.io.Serializable;

public class CertTypeInfoResponse implements Serializable {
    private static final long serialVersionUID = 7523005798165311749L;
    private String certType;
    private String certTypeName;

    //--------getters-----------------
    public String getCertType() {
        return certType;
    }

    public String getCertTypeName() {
        // Util.unicode2String runs on every call. Reading never changes the stored field, so
        // repeated calls convert the same raw text each time.
        return Util.unicode2String(certTypeName);
    }

    //-------setters------------


    public void setCertType(String certType) {
        this.certType = certType;
    }


    public void setCertTypeName(String certTypeName) {
        this.certTypeName = certTypeName;
    }
}
