/*
 * Holds the status code and the parsed card fields that the card flows return, along with the
 * numeric status codes they share. CardBaseHandle.parseResult fills an instance from the card's
 * byte reply, and the create and info flows also set codes on it directly. checkGateWay screens a
 * raw service response against the network and gateway error codes before CardCreateHandle parses
 * it as JSON. All other members are plain accessors over the fields.
 */
package com.seltarel.cloudcard;

import java.io.Serializable;

public class Result implements Serializable {
    private static final long serialVersionUID = -1544695859027061183L;

    /**
     * 成功
     */

    public static final int SUCCESS = 0;
    /**
     * This code is in checkGateWay's rejection set, so a response body of exactly "14" is treated
     * as a transport failure rather than parsed.
     */
    public static final int ERR_DTK = 14;
    public static final int ERR_HISTORY = 6;//交易记录读取失败
    public static final int ERR_VERIFY_FAIL = 5;//数据验证失败
    public static final int ERR_TOKEN_FAIL = 4;//清算认证失败
    public static final int ERR_CARD_NONE = 1;//无NFC应用
    public static final int ERR_CARD_VALID = 2;//NFC卡已过期
    public static final int ERR_CARD_APP_VALID = 3;//NFC应用已过期
    public static final int ERR_CARD_USER_VALID = 4000;//NFC用户已过期
    public static final int ERR_CARD_DATA_FAIL = 7;//NFC卡数据失败
    public static final int ERR_NOT_UPDATE=8;//NFC应用没有更新
    public static final int ERR_NOT_ENABLED=9;//NFC应用未生效
    public static final int ERR_CARD_USER_CHANGE=8;//NFC用户已更换
    /**
     * CardCreateHandle reports this code through onError whenever createCardThread returns null
     * after an exception.
     */
    public static final int ERR_SERVICE_EXCEPTION = 99;//接口异常
    public static final int ERR_SERVICE_SSL_FAIL = 101;//SSL加密数据传输接口异常
    public static final int ERR_SERVICE_URL_FAIL = 102;//网络异常
    public static final int ERR_SERVICE_FAIL = 110;//服务器处理错误
    public static final int ERR_SERVICE_NULL = 114;//服务器无返回
    /**
     * createCardThread sets this code for every response that checkGateWay rejects, a null
     * response included, and puts the raw response text in msg.
     */
    public static final int ERR_GATEWAY_CERT = 111;//证书验证异常
    public static final int ERR_CA_TIMEOUT = 135;//CA认证登录超时
    public static final int ERR_SERVICE_IOEXCEPTION = 112;//接口IO异常
    public static final int ERR_SERVICE_MALFORMEDURLEXCEPTION = 113;//接口URL格式异常
    public static final int ERR_GATEWAY_901 = 901;
    public static final int ERR_GATEWAY_902 = 902;
    public static final int ERR_GATEWAY_903 = 903;
    public static final int ERR_GATEWAY_904 = 904;
    public static final int ERR_GATEWAY_905 = 905;
    public static final int ERR_GATEWAY_906 = 906;
    /**
     * 返回结果状态
     */
    private int code;

    /**
     * 返回结果错误信息
     */
    private String msg;

    /**
     * 激活码
     */
    private int activeCode;
    /**
     * Token有效期-开始时间
     */
    private String startTime;
    /**
     * Token有效期-结束时间
     */
    private String endTime;
    /**
     * Milliseconds from parse time to the end of the validity window, so it turns negative once
     * the window has passed. It stays 0 when the window's times fail to parse.
     */
    private long valid_time;

    /**
     * 加密后的Token
     */
    private String token;
    /**
     * 余额
     */
    private String balance;
    /**
     * 优惠券
     */
    private String amount;
    /**
     * 银行卡卡号
     */
    private String banknumber;
    /**
     * 离线GST使用次数
     */
    private int offlineCnt;
    /**
     * 轻量卡
     */
    private boolean isLight;

    /**
     * 返回参数说明
     *
     * @param respCode 返回码
     * @return 说明
     */
    public static String getRetMsg(String respCode) {

        // The returned text does not depend on respCode, so every caller, null included, gets this
        // one message.
        String valMsg = "网络访问异常";

        return valMsg;
    }

    /**
     * 交易检查 收发数据
     *
     * @param resp 响应数据
     * @return true为通信正常 false为异常
     */
    public static boolean checkGateWay(String resp) {
        // A null response counts as a failure and falls through to false.
        if (resp != null) {

            // Each code is compared as its decimal text, so only a body that equals one of these
            // sixteen values fails. For example, "111" or "901" gives false, while "0000", a JSON
            // body, or a code not listed here such as "5" gives true.
            if (!String.valueOf(ERR_SERVICE_EXCEPTION).equals(resp)
                    && !String.valueOf(ERR_SERVICE_SSL_FAIL).equals(resp)
                    && !String.valueOf(ERR_SERVICE_URL_FAIL).equals(resp)
                    && !String.valueOf(ERR_SERVICE_FAIL).equals(resp)
                    && !String.valueOf(ERR_SERVICE_NULL).equals(resp)
                    && !String.valueOf(ERR_DTK).equals(resp)
                    && !String.valueOf(ERR_CA_TIMEOUT).equals(resp)
                    && !String.valueOf(ERR_GATEWAY_CERT).equals(resp)
                    && !String.valueOf(ERR_SERVICE_IOEXCEPTION).equals(resp)
                    && !String.valueOf(ERR_SERVICE_MALFORMEDURLEXCEPTION).equals(resp)
                    && !String.valueOf(ERR_GATEWAY_901).equals(resp)
                    && !String.valueOf(ERR_GATEWAY_902).equals(resp)
                    && !String.valueOf(ERR_GATEWAY_903).equals(resp)
                    && !String.valueOf(ERR_GATEWAY_904).equals(resp)
                    && !String.valueOf(ERR_GATEWAY_905).equals(resp)
                    && !String.valueOf(ERR_GATEWAY_906).equals(resp)
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回码
     *
     * @return int值
     */
    public int getCode() {
        // Holds either the card's raw status byte or a code set by parseResult's validity checks
        // or by the calling flow.
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    public boolean isLight() {
        // True only when the last byte of the card reply is 0x01.
        return isLight;
    }

    /**
     * 设置是否轻量卡
     */
    public void setLight(boolean isLight) {
        this.isLight = isLight;
    }

    /**
     * 获取激活码
     *
     * @return
     */
    public int getActiveCode() {
        // Taken from the second byte of a successful card reply.
        return activeCode;
    }

    /**
     * 设置激活码
     */
    public void setActiveCode(int activecode) {
        this.activeCode = activecode;
    }

    /**
     * 错误信息
     *
     * @return
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Token生效时间
     *
     * @return
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Token失效时间
     *
     * @return
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    /**
     * 加密后的Token
     *
     * @return
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 获取余额
     *
     * @return
     */
    public String getBalance() {
        // Holds a formatted string such as "1,234.56" rather than a number, so callers must parse
        // it before doing arithmetic.
        return balance;
    }

    /**
     * 设置余额
     *
     * @param balance
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 优惠券
     *
     * @return
     */
    public String getAmount() {
        // Uses the same two-decimal format as the balance, built from reply bytes 32 to 35.
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBanknumber() {
        // Holds the hex digits of the reply's bank field up to the first 'F'.
        return banknumber;
    }

    public void setBanknumber(String banknumber) {
        this.banknumber = banknumber;
    }

    public int getOfflineCnt() {
        // Copied from one signed byte, so a stored value above 127 reads back as negative.
        return offlineCnt;
    }

    public void setOfflineCnt(int offlineCnt) {
        this.offlineCnt = offlineCnt;
    }
}
