/*
 * Adds six string fields to those inherited from CardTypeInfoResponse. Each has a plain getter and
 * setter that store and return the value unchanged. Because this class declares its own
 * serialVersionUID, that value governs its serialized form.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class CloudCardInfoResponse extends CardTypeInfoResponse implements Serializable {

    private static final long serialVersionUID = -1151925058577916377L;
    private String appVersonNo;
    private String cardInfo;
    /**
     * Kept as text as received. No checksum is computed or compared in this class.
     */
    private String crc;
    private String messageInfo;
    /**
     * offStartTime and offEndTime are stored as separate strings. Nothing here parses them or
     * checks their order.
     */
    private String offEndTime;

    private String offStartTime;


    /**
     * The accessor names follow the field spelling appVersonNo as it stands. Renaming the field
     * without renaming the accessors would break the pairing.
     */
    public String getAppVersonNo() {
        return appVersonNo;
    }


    public String getCardInfo() {
        return cardInfo;
    }


    public String getCrc() {
        return crc;
    }


    public String getMessageInfo() {
        return messageInfo;
    }


    public String getOffEndTime() {
        return offEndTime;
    }


    public String getOffStartTime() {
        return offStartTime;
    }


    public void setAppVersonNo(String appVersonNo) {
        this.appVersonNo = appVersonNo;
    }


    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }


    public void setCrc(String crc) {
        this.crc = crc;
    }


    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }


    public void setOffEndTime(String offEndTime) {
        this.offEndTime = offEndTime;
    }


    public void setOffStartTime(String offStartTime) {
        this.offStartTime = offStartTime;
    }

}
