package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

/**
 * Reply to the verification code request (CloudComnSmsSend). No field of it is read anywhere yet.
 */
public class VerifyCodeResponse implements Serializable {

    /**
     * Fixed, so the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;
}
