/*
 * Recharge request that reuses the order-time return string together with payment purpose,
 * recharge type and user id. Field for field it matches RequestTransRechargeOrderNotice, so keep
 * the two in step when one changes.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestTransRechargeOrderRecharge extends JsonRequestModel implements Serializable {
    private String businessDetail;// 下单返回的url地址
    private String businessType;// 在线支付用途
    private String rechargeType;// 充值类型
    private String userId;// 用户 id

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
