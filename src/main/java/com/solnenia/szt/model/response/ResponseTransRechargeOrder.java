package com.solnenia.szt.model.response;

/**
 * The payment fields of ResponseTransRecharge plus the order's status.
 */
public class ResponseTransRechargeOrder extends ResponseTransRecharge {

    private String orderStatus;// 订单状态

    /**
     * Null until filled; this class has no setter.
     */
    public String getOrderStatus() {
        return orderStatus;
    }
}
