/*
 * Holder for the phone-side time string only; it extends no request base class.
 */
package com.solnenia.szt.model.request;

public class RequestTransRechargeOrder {
    String phoneTime;// 手机时间

    public String getPhoneTime() {
        return phoneTime;
    }

    public void setPhoneTime(String phoneTime) {
        this.phoneTime = phoneTime;
    }
}
