package com.seltarel.constant;

/**
 * 银行卡类型: code 0 储蓄卡, 1 信用卡. toString gives the name; a code it does not know is given
 * back as it is ("" for null).
 */
public class BankCardType {

    public static final BankCardType DEBIT = new BankCardType("0", "储蓄卡");
    public static final BankCardType CREDIT = new BankCardType("1", "信用卡");

    private final String code;
    private final String name;

    private BankCardType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static BankCardType get(String code) {
        // Calling equals on the constant side lets a null code fall through without throwing.
        if (DEBIT.code.equals(code)) {
            return DEBIT;
        }
        if (CREDIT.code.equals(code)) {
            return CREDIT;
        }
        // Each unknown code gets a new instance and no equals is defined, so compare these by
        // toString and not by reference.
        return new BankCardType(code, code == null ? "" : code);
    }

    @Override
    public String toString() {
        return name;
    }
}
