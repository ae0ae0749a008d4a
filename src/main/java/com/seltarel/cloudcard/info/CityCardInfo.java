package com.seltarel.cloudcard.info;

import java.io.Serializable;

/**
 * 卡片信息.
 */
public class CityCardInfo implements Serializable {

    /**
     * Fixed serialVersionUID keeps serialized instances compatible when fields are added; changing
     * it breaks reading data stored earlier.
     */
    private static final long serialVersionUID = -4374733810347136055L;
    /**
     * 卡类型.
     */
    private String cardType;
    /**
     * 逻辑卡号.
     */
    private String logic;
    /**
     * 余额.
     */
    private String balance;
    /**
     * 赠送金额.
     */
    private String handsel;
    /**
     * 冻结标识.
     */
    private String froz;
    /**
     * 有效期止日期.
     */
    private String validTime;
    /**
     * 有效期始日期.
     */
    private String startTime;
    /**
     * 提示信息.
     */
    private String message;

    /**
     * 获取余额.
     *
     * @return String
     */
    public String getBalance() {
        return balance;
    }

    /**
     * 获取卡类型.
     *
     * @return String
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * 获取冻结标识.
     *
     * @return String
     */
    public String getFroz() {
        return froz;
    }

    /**
     * 获取赠送金额.
     *
     * @return String
     */
    public String getHandsel() {
        return handsel;
    }

    /**
     * 获取逻辑卡号.
     *
     * @return String
     */
    public String getLogic() {
        return logic;
    }

    /**
     * 获取提示信息.
     *
     * @return String
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取有效期始日期.
     *
     * @return String
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 获取有效期止日期.
     *
     * @return String
     */
    public String getValidTime() {
        return validTime;
    }

    /**
     * 设置余额.
     *
     * @param balance String
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 设置卡类型.
     *
     * @param cardType String
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * 设置冻结标识.
     *
     * @param froz String
     */
    public void setFroz(String froz) {
        this.froz = froz;
    }

    /**
     * 设置赠送金额.
     *
     * @param handsel String
     */
    public void setHandsel(String handsel) {
        this.handsel = handsel;
    }

    /**
     * 设置逻辑卡号.
     *
     * @param logic String
     */
    public void setLogic(String logic) {
        this.logic = logic;
    }

    /**
     * 设置提示信息.
     *
     * @param message String
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 设置有效期始日期.
     *
     * @param startTime String
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置有效期止日期.
     *
     * @param validTime String
     */
    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
