/*
 * Holds a CloudUserPayPwsdSet request: the new payPwsd together with bankCardNo, certNo and
 * checkType, all caller-set strings. The constructor only sets the API name, so nothing here
 * requires any field or checks that the values agree.
 */
package com.seltarel.cloudservice.entity.request.clouduser;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;

/**
 * 用户支付密码设置(CloudUserPayPwsdSet)
 */
public class CloudUserPayPwsdSetRequest extends CloudBaseRequest implements Serializable{

    private static final long serialVersionUID = -7080794617836316364L;

    private String bankCardNo;
    private String certNo;
    /**
     * checkType is a free string; no set of accepted values is enforced in this class.
     */
    private String checkType;
    private String payPwsd;

    /**
     * Every field starts null until its setter runs.
     */
    public CloudUserPayPwsdSetRequest(){
        setApiName("CloudUserPayPwsdSet");
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getPayPwsd() {
        return payPwsd;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setPayPwsd(String payPwsd) {
        this.payPwsd = payPwsd;
    }
}
