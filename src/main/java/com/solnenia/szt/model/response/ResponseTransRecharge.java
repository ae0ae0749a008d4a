/*
 * Plain holder for orderNo plus appId, partnerId, prePayId, nonceStr, timeStamp, wxPackage and
 * sign, all kept as Strings. It is the businessDetail of ResponseTransRechargeOrderGenerate and
 * extends no response base itself.
 */
package com.solnenia.szt.model.response;

public class ResponseTransRecharge {

    private String orderNo;
    private String appId;
    private String partnerId;
    private String prePayId;
    private String nonceStr;
    /**
     * timeStamp is a String, so its units and format come from whoever fills it, and nothing here
     * converts it.
     */
    private String timeStamp;
    /**
     * Every value is stored verbatim, and sign is neither computed nor checked here. Changing any
     * other field therefore leaves sign exactly as it was.
     */
    private String wxPackage;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWxPackage(String wxPackage) {
        this.wxPackage = wxPackage;
    }

    @Override
    public String toString() {
        // Dumps all eight fields in declaration order, each quoted, with unset ones shown as
        // 'null'.
        return "ResponseTransRecharge{" +
                "orderNo='" + orderNo + '\'' +
                ", appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prePayId='" + prePayId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", wxPackage='" + wxPackage + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
