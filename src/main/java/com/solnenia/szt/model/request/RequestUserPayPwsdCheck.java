/*
 * Request that checks a user's payment password, carrying only the user id and the payment
 * password string; toString lists userId before payPwsd.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

/**
 *  <判断用户的支付密码是否正确的请求实体>
 */
public class RequestUserPayPwsdCheck extends JsonRequestModel implements Serializable {
    private String payPwsd; //String  交易密码（3des）
    private String userId;  // 修改用户

    public String getPayPwsd() {
        return payPwsd;
    }

    public String getUserId() {
        return userId;
    }

    public void setPayPwsd(String payPwsd) {
        this.payPwsd = payPwsd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Unset fields print as the text null, for example payPwsd='null', rather than throwing.
     */
    @Override
    public String toString() {
        return "RequestUserPayPwsdCheck{" +
                "userId='" + userId + '\'' +
                ", payPwsd='" + payPwsd + '\'' +
                '}';
    }
}
