/*
 * Adds one string, authAPDU, to the adPicNums and resultList fields inherited from BaseResponse.
 * Its getter and setter are both private, so only this class can call them.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class SeSecurityChannelCheckResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 141851232016376588L;
    private String authAPDU;

    // ----------getter-----------------------------
    private String getAuthAPDU() {
        return authAPDU;
    }

    // ----------setter-----------------------------
    private void setAuthAPDU(String authAPDU) {
        this.authAPDU = authAPDU;
    }
}
