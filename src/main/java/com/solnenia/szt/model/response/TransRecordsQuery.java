/*
 * Holds one transaction record as nine strings: two balances, a sysWater value, and the trade's
 * amount, code, description, location, name and time, exposed through getters and setters.
 */
package com.solnenia.szt.model.response;

/**
 *@category 交易记录
 */
public class TransRecordsQuery {
    /**
     * The fields have no access modifier, so classes in this package can read and change them
     * directly without going through the setters.
     */
    String balance;
    String balancePre;
    String sysWater;
    /**
     * Amounts, balances and the time are text with no parsing here, so any arithmetic, sorting or
     * date handling must convert them first and deal with null or malformed values.
     */
    String tradeAmount;
    String tradeCode;
    String tradeDesc;
    String tradeLocation;
    String tradeName;
    String tradeTime;

    public String getBalance() {
        return this.balance;
    }

    public String getBalancePre() {
        return this.balancePre;
    }

    public String getSysWater() {
        return this.sysWater;
    }

    public String getTradeAmount() {
        return this.tradeAmount;
    }

    public String getTradeCode() {
        return this.tradeCode;
    }

    public String getTradeDesc() {
        return this.tradeDesc;
    }

    public String getTradeLocation() {
        return this.tradeLocation;
    }

    public String getTradeName() {
        return this.tradeName;
    }

    public String getTradeTime() {
        return this.tradeTime;
    }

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

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public void setTradeLocation(String tradeLocation) {
        this.tradeLocation = tradeLocation;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
