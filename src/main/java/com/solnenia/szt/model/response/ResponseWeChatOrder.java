/*
 * Holds an order number and signed payment parameters returned after an order is placed, and moves
 * them between Android components as a Parcelable. writeToParcel writes the eight strings in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Plain getters and setters fill and read the fields, and toString prints all eight.
 */
package com.solnenia.szt.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信下单成功返回 支付订单号
 */
public class ResponseWeChatOrder implements Parcelable {
    private String orderNo; // 订单号
    private String appId;
    private String partnerId;
    private String prePayId;
    private String mPackage;
    private String nonceStr;
    private String timeStampe;
    private String sign;

    public ResponseWeChatOrder() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one side is reordered, say
     * appId written before orderNo, the rebuilt object's orderNo would hold the app id and every
     * later field would shift too.
     */
    protected ResponseWeChatOrder(Parcel in) {
        orderNo = in.readString();
        appId = in.readString();
        partnerId = in.readString();
        prePayId = in.readString();
        mPackage = in.readString();
        nonceStr = in.readString();
        timeStampe = in.readString();
        sign = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when rebuilding the object, so it must stay
     * public, static and named this way; newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<ResponseWeChatOrder> CREATOR = new Creator<ResponseWeChatOrder>() {
        @Override
        public ResponseWeChatOrder createFromParcel(Parcel in) {
            return new ResponseWeChatOrder(in);
        }

        @Override
        public ResponseWeChatOrder[] newArray(int size) {
            return new ResponseWeChatOrder[size];
        }
    };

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

    public String getTimeStampe() {
        return timeStampe;
    }

    public String getmPackage() {
        return mPackage;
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

    public void setTimeStampe(String timeStampe) {
        this.timeStampe = timeStampe;
    }

    public void setmPackage(String mPackage) {
        this.mPackage = mPackage;
    }

    @Override
    public String toString() {
        return "ResponseWeChatOrder{orderNo='" + this.orderNo + '\'' + ", appId='" + this.appId + '\'' + ", partnerId='" + this.partnerId + '\'' + ", prePayId='" + this.prePayId + '\'' + ", mPackage='" + this.mPackage + '\'' + ", nonceStr='" + this.nonceStr + '\'' + ", timeStampe='" + this.timeStampe + '\'' + ", sign='" + this.sign + '\'' + '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prePayId);
        dest.writeString(mPackage);
        dest.writeString(nonceStr);
        dest.writeString(timeStampe);
        dest.writeString(sign);
    }
}
