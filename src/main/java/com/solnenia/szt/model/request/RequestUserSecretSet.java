/*
 * Serializable request holder for a user's secret settings: userId, secretSwitch, secretWay and
 * the picPwsd and numPwsd strings. Every field is a String stored exactly as set, with no
 * validation or defaults.
 */
package com.solnenia.szt.model.request;

import com.seltarel.cloudservice.json.JsonRequestModel;

import java.io.Serializable;

public class RequestUserSecretSet extends JsonRequestModel implements Serializable {
    //用户id
    private String userId;
    //密码开关
    private String secretSwitch;
    //密码方式
    private String secretWay;
    //图形密码
    private String picPwsd;
    //数字密码
    private String numPwsd;

    public String getNumPwsd() {
        return numPwsd;
    }

    public String getPicPwsd() {
        return picPwsd;
    }

    public String getSecretSwitch() {
        return secretSwitch;
    }

    public String getSecretWay() {
        return secretWay;
    }

    public String getUserId() {
        return userId;
    }

    public void setNumPwsd(String numPwsd) {
        this.numPwsd = numPwsd;
    }

    public void setPicPwsd(String picPwsd) {
        this.picPwsd = picPwsd;
    }

    public void setSecretSwitch(String secretSwitch) {
        this.secretSwitch = secretSwitch;
    }

    public void setSecretWay(String secretWay) {
        this.secretWay = secretWay;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all five fields in declaration order, each value in single
        // quotes. A field never set prints as the text null, e.g. userId='null'.
        return "RequestUserSecretSet{" +
                "userId='" + userId + '\'' +
                ", secretSwitch='" + secretSwitch + '\'' +
                ", secretWay='" + secretWay + '\'' +
                ", picPwsd='" + picPwsd + '\'' +
                ", numPwsd='" + numPwsd + '\'' +
                '}';
    }
}
