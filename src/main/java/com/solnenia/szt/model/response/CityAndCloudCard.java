/*
 * Links a cloud card's number and code to a city code. The fields only have getters and stay null
 * unless they are filled from outside.
 */
package com.solnenia.szt.model.response;

import java.io.Serializable;

/**
 * @category 城市云卡信息
 */
public class CityAndCloudCard implements Serializable {
    private String cardNo;// 卡号
    private String cardCode;// 卡编号
    private String cityCode;// 城市编码

    public String getCardCode() {
        return cardCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }
}
