package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

/**
 * One trade type: its code and name, as the CloudTransTypeQuery reply lists them. Also the base of
 * TransRecordInfoResponse.
 */
public class TransTypeInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both fields stay null until they are set. The class defines no equals, so two instances with
     * the same code are not equal.
     */
    private String tradeCode;
    private String tradeName;

    public String getTradeCode() {
        return tradeCode;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }
}
