/*
 * Serializable holder for account balance, name and type strings.
 */
package com.solnenia.szt.model.response;

import java.io.Serializable;

/**
 * Unlike most responses here it extends no JsonResponseModel base, so it carries only these three
 * fields.
 */
public class ResponseTransAccountInfoQuery implements Serializable {
    /**
     * The balance is text, so any arithmetic on it needs parsing by the caller first.
     */
    private String accountBal;
    private String accountName;
    private String accountType;

    public String getAccountBal() {
        return accountBal;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountBal(String accountBal) {
        this.accountBal = accountBal;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
