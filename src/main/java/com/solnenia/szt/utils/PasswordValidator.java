/*
 * Checks a payment password against a chain of rules and shows a warning toast, through the
 * application context, for the first rule it breaks. A password passes when it has at least six
 * characters, is neither all digits nor all letters, holds no character outside the accepted XML
 * ranges, and contains none of the listed special symbols.
 */
package com.solnenia.szt.utils;

import com.solnenia.szt.application.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码验证处理工具类
 */

public class PasswordValidator {
    private static String DIGITS_REGEX = "^[0-9]*$"; // 数字的正则表达式
    private static String LETTERS_REGEX = "^[A-Za-z]+$"; // 英文的正则表达式
    private static String ALPHANUMERIC_REGEX = "^[A-Za-z0-9]+$"; // 英数的正则表达式

    /**
     * Every false result is preceded by a toast. Examples: "123456" fails as digits only, "abc12!"
     * fails on the '!', and "abc123" returns true.
     */
    public static boolean isValidPassword(String payPwd) {
        if (payPwd.length() < 6) {
            ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "请输入6-16位密码");
        } else if (payPwd.matches(DIGITS_REGEX) || payPwd.matches(LETTERS_REGEX)) {
            ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "密码必须由英文和数字组成");
        } else {
            if (0 < payPwd.length()) {
                // 判断是否为表情
                if (containsEmoji(payPwd)) {
                    ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "不能输入表情符号");
                } else { // 如果不是 判断是否包含特殊字符
                    return containsSpecialChar(payPwd);
                }
            }
        }
        return false;
    }


    /**
     * A Java char never exceeds 0xFFFF, so characters above the basic plane, such as most emoji,
     * reach this test as surrogate halves in 0xD800–0xDFFF and fall outside every accepted range.
     */
    private static boolean isXmlChar(char ch) {
        return ( ch == 0x0 ) || ( ch == 0x9 ) || ( ch == 0xA ) || ( ch == 0xD ) ||
                ( ch >= 0x20 && ch <= 0xD7FF )  ||
                ( ch >= 0xE000 && ch <= 0xFFFD )  ||
                ( ch >= 0x10000 && ch <= 0x10FFFF ) ;
    }

    // 检测是否含有emoji表情等非法字符
    public static boolean containsEmoji(String s) {
        int len = s.length();
        boolean bRet = false;
        for (int i = 0; i < len; i++) {
            if (!isXmlChar(s.charAt(i))) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }


    // 是否包含特殊符号
    private static boolean containsSpecialChar(String payPwd) {

        // Returns true when no listed symbol occurs, which is the passing case for
        // isValidPassword; a match shows a toast and returns false.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(payPwd);
        // 返回true表示包含特殊字符串
        if (m.find()) {
            ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "不允许输入特殊符号");
            return false;
        }
        return true;
    }
}
