/*
 * Holds an account's balance, name and type as strings behind plain getters and setters. The name
 * is stored raw and converted only when it is read.
 */
package com.seltarel.cloudservice.entity.response;

import com.seltarel.common.utils.Util;

import java.io.Serializable;

public class AccountInfoResponse implements Serializable {

    private static final long serialVersionUID = -6115897551845395083L;
    private String accountBal;
    private String accountName;
    private String accountType;

    public String getAccountBal() {
        return accountBal;
    }

    public String getAccountName() {
        // Util.unicode2String runs on every call. The field keeps exactly what setAccountName
        // stored, so the value read back can differ from the value set.
        return Util.unicode2String(accountName);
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
