/*
 * Holds one bank card binding as ten strings behind plain accessors. Two of them, the account name
 * and the bank name, are stored raw by their setters and passed through Util.unicode2String each
 * time they are read. Because of this, a value read back from those two can differ from the value
 * that was set. The other eight fields return exactly what was stored.
 */
package com.seltarel.cloudservice.entity.response;

import com.seltarel.common.utils.Util;

import java.io.Serializable;

public class BankInfoResponse implements Serializable {


    private static final long serialVersionUID = 967191193229703342L;

    private String accountName;
    private String bankCardCid;
    private String bankCardNo;
    private String bankCardType;
    private String bankDefault;
    private String bankName;
    private String bankNo;
    /**
     * Kept as text; no date parsing or format check happens here.
     */
    private String bindTime;
    private String idCardNo;
    private String mobilePhone;

    public String getAccountName() {
        // The conversion runs here on each read, not in setAccountName, so the field always keeps
        // the original text.
        return Util.unicode2String(accountName);
    }


    public String getBankCardCid() {
        return bankCardCid;
    }


    public String getBankCardNo() {
        return bankCardNo;
    }


    public String getBankCardType() {
        return bankCardType;
    }


    public String getBankDefault() {
        return bankDefault;
    }


    public String getBankName() {
        // Converted on read in the same way as getAccountName. setBankName stores the raw value.
        return Util.unicode2String(bankName);
    }


    public String getBankNo() {
        return bankNo;
    }


    public String getBindTime() {
        return bindTime;
    }


    public String getIdCardNo() {

        // Returned exactly as stored; this class applies no masking or formatting to it.
        return idCardNo;
    }


    public String getMobilePhone() {
        return mobilePhone;
    }


    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }


    public void setBankCardCid(String bankCardCid) {
        this.bankCardCid = bankCardCid;
    }


    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }


    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankDefault(String bankDefault) {
        this.bankDefault = bankDefault;
    }


    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


    public void setBankNo(String bankNo) {

        this.bankNo = bankNo;
    }


    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }


    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }


    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }


}
