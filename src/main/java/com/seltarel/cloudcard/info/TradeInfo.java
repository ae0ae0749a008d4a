package com.seltarel.cloudcard.info;

import android.text.TextUtils;

import com.seltarel.common.utils.AppUtil;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 交易信息.
 */
public class TradeInfo implements Serializable {
    /**
     * 交易金额.
     */
    public String amount;
    /**
     * 是否是0元交易.
     */
    public int isZero;
    /**
     * 交易状态.
     */
    public String tradeState;
    /**
     * 交易时间 格式：yyyy-MM-dd HH:mm:ss.
     */
    public String tradeTime;
    /**
     * 交易类型.
     */
    public int tradeType;
    /**
     * 交易类型名称.
     */
    public String tradeTypeName;

    /**
     * 获取amount.
     *
     * @return String
     */
    public String getAmount() {
        return amount;
    }

    /**
     * 获取isZero.
     *
     * @return int
     */
    public int getIsZero() {
        return isZero;
    }

    /**
     * 获取tradeState.
     *
     * @return String
     */
    public String getTradeState() {
        return tradeState;
    }

    /**
     * 获取tradeTime.
     *
     * @return String
     */
    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * 获取tradeType.
     *
     * @return int
     */
    public int getTradeType() {
        return tradeType;
    }

    /**
     * 获取tradeTypeName.
     *
     * @return String
     */
    public String getTradeTypeName() {
        return tradeTypeName;
    }

    /**
     * 设置amount.
     *
     * @param amount String
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 设置isZero.
     *
     * @param isZero int
     */
    public void setIsZero(int isZero) {
        this.isZero = isZero;
    }

    /**
     * 设置tradeState.
     *
     * @param tradeState String
     */
    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    /**
     * 设置tradeTime.
     *
     * @param tradeTime String
     */
    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * 设置tradeType.
     *
     * @param tradeType int
     */
    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * 设置tradeTypeName.
     *
     * @param tradeTypeName String
     */
    public void setTradeTypeName(String tradeTypeName) {
        this.tradeTypeName = tradeTypeName;
    }

    @Override
    public String toString() {
        // Returns an empty string when tradeTime or amount is empty, or when Gson serialization
        // fails, so a blank result means there is nothing to store.
        String str = "";
        try {
            StringBuilder sb = new StringBuilder();
            // CardRechargeHandle always sets both fields before saving, so a successful recharge
            // never stores an empty record.
            if (!TextUtils.isEmpty(getTradeTime()) && !TextUtils.isEmpty(getAmount())) {
                // Serializes every field of this object through Gson, so the persisted format
                // changes whenever a field is added or renamed.
                sb.append(new Gson().toJson(this));
            }
            // Only the time and amount are checked; tradeState and tradeTypeName may still be null
            // in the output.
            str = sb.toString();
        } catch (Exception e) {
            AppUtil.printException(e);
        }
        return str;
    }

}
