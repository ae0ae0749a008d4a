/*
 * Adds seven trade-related strings to the fields inherited from TransTypeInfoResponse: balance,
 * balancePre, sysWater, tradeAmount, tradeDesc, tradeLocation and tradeTime. Each has a plain
 * getter and setter that store and return the value unchanged.
 */
package com.seltarel.cloudservice.entity.response;

import java.io.Serializable;

public class TransRecordInfoResponse extends TransTypeInfoResponse implements Serializable {

    private static final long serialVersionUID = 5765609416935767488L;
    private String balance;
    /**
     * balancePre and balance are stored separately. Nothing here checks that their difference
     * matches tradeAmount or parses any of them as numbers.
     */
    private String balancePre;
    /**
     * sysWater is kept as given and returned unchanged; it is not derived from the other fields.
     */
    private String sysWater;
    private String tradeAmount;
    private String tradeDesc;
    private String tradeLocation;

    /**
     * Stored as given; no time format is parsed or checked.
     */
    private String tradeTime;

    //------------getters-----------------------
    public String getBalance() {
        return balance;
    }

    public String getBalancePre() {
        return balancePre;
    }

    public String getSysWater() {
        return sysWater;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public String getTradeLocation() {
        return tradeLocation;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    //-------setters------------
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalancePre(String balancePre) {
        this.balancePre = balancePre;
    }

    public void setSysWater(String sysWater) {
        this.sysWater = sysWater;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public void setTradeLocation(String tradeLocation) {
        this.tradeLocation = tradeLocation;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

}
