/*
 * Query request for a recharge order, keyed by the string returned at order time, payment purpose,
 * recharge type and user. It has the same field set as the notice and recharge requests, but the
 * fields are package-private here, so same-package code can write them without the setters.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

/***
 * 查询交易_充值订单的请求实体
 */
public class RequestTransRechargeOrderQuery extends JsonRequestModel implements Serializable {
    String businessDetail;// 下单返回的url地址
    String businessType;//    String    在线支付用途
    String rechargeType;// 充值类型
    String userId;// 用户

    public String getBusinessDetail() {
        return businessDetail;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setBusinessDetail(String businessDetail) {
        this.businessDetail = businessDetail;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
