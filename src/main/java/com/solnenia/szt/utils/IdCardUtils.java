/*
 * Validates 18-character ID numbers with a weighted checksum and returns a message instead of a
 * boolean.
 */
package com.solnenia.szt.utils;

/**
 * 18位身份证号码校验：前17位数字按权重求和，模11得到校验码，与第18位比较
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return "YES" when the number is valid, otherwise the reason it is not
     */
    public static String checkIdCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') {
                return "身份证号码前17位应该都为数字";
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // For example, seventeen 1s sum to 100 and 100 % 11 is 1, so the last character must be
        // '0'. A lowercase 'x' is accepted.
        if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "YES";
    }
}
