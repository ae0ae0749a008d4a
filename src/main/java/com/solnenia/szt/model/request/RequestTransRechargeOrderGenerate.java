/*
 * Request for generating a recharge order, carrying card identifiers, city code, amount, payment
 * password and user id. getParams serializes the fields through the inherited getJson and appends
 * device information taken from a MobileInfoResponse. Callers therefore supply both this object
 * and the device info when sending.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.entity.response.MobileInfoResponse;
import com.seltarel.cloudservice.json.JsonRequestModel;
import com.seltarel.common.utils.AppUtil;

import java.io.Serializable;

/**
 * <生成交易_充值订单的请求实体>
 */
public class RequestTransRechargeOrderGenerate extends JsonRequestModel implements Serializable {
    private String appIP;// app端ip
    private String businessDetail;// 业务明细
    private String businessType;// 在线支付用途
    private String cardCode;// 卡编号
    private String cardNo;// 卡号
    private String cityCode;// CAN码
    private String payPwsd;// 支付密码
    private String physicalCardNo;// 物理卡号
    /**
     * Kept separate from physicalCardNo above even though both carry the same note; each field has
     * its own setter and value.
     */
    private String physicalNo;// 物理卡号
    private String rechargeType;// 充值类型
    /**
     * Amount is a string of fen, so 10 yuan is "1000"; nothing in this class parses it or checks
     * its range.
     */
    private String tradeAmount;// 交易金额,单位:分
    private String userId;// 用户 id

    public String getAppIP() {
        return appIP;
    }

    public String getBusinessDetail() {
        return businessDetail;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    //获取参数
    public String getParams(MobileInfoResponse response) {
        // The base text comes from the inherited getJson for the runtime class. This call sits
        // outside the try, so any exception it throws reaches the caller.
        StringBuilder json=getJson(getClass());
        //获取手机硬件的信息
        try {
            AppUtil.print("--->注册获取用户手机信息");
            //获取硬件信息
            String hardInfo= response.toString(response.getClass());
            AppUtil.print("当前手机硬件信息: "+hardInfo);

            // Null or empty device text adds nothing, so no trailing ampersand appears. With base
            // text X and device text Y the result is X&Y.
            if(hardInfo != null && hardInfo.length()>0) {
                json.append("&");
                json.append(hardInfo);
            }
        } catch (Exception e) {
            // Failures are logged twice, to standard error and through AppUtil, and are never
            // rethrown, so the method still returns whatever was built.
            e.printStackTrace();
            AppUtil.printException(e);
        } finally {
        }
        return json.toString();
    }

    public String getPayPwsd() {
        return payPwsd;
    }

    public String getPhysicalCardNo() {
        return physicalCardNo;
    }

    public String getPhysicalNo() {
        return physicalNo;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppIP(String appIP) {
        this.appIP = appIP;
    }

    public void setBusinessDetail(String businessDetail) {
        this.businessDetail = businessDetail;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPayPwsd(String payPwsd) {
        this.payPwsd = payPwsd;
    }

    public void setPhysicalCardNo(String physicalCardNo) {
        this.physicalCardNo = physicalCardNo;
    }

    public void setPhysicalNo(String physicalNo) {
        this.physicalNo = physicalNo;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
