/*
 * Plain holder pairing an order number with the WeChat notification string; it extends no request
 * base class, so it inherits no request behaviour.
 */
package com.solnenia.szt.model.request;

public class RechargeOrderNotice {
    String orderNo; //订单号
    String wechatReturn;//微信通知的字符串的url

    public String getOrderNo() {
        return orderNo;
    }

    public String getWechatReturn() {
        return wechatReturn;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setWechatReturn(String wechatReturn) {
        this.wechatReturn = wechatReturn;
    }
}
