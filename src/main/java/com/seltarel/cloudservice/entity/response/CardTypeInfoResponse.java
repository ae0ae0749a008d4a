package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

/**
 * One card type of the CloudCardInfoQuery reply, and the base of CloudCardInfoResponse. No field
 * of it is read anywhere yet.
 */
public class CardTypeInfoResponse implements Serializable {

    /**
     * Fixed, so the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;
}
