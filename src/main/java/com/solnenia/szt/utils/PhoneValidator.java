/*
 * Checks a mobile number in two stages, exact length and then pattern. A failure shows a warning
 * toast from the application context.
 */
package com.solnenia.szt.utils;

import android.text.TextUtils;

import com.solnenia.szt.application.MyApplication;

import java.util.regex.PatternSyntaxException;

public class PhoneValidator {
    public static boolean isValidPhone(final String phoneNo) {
        boolean isValid = true;
        // The length check comes first, so a number of the wrong length gets the length message
        // rather than the format message.
        if (hasExactLength(phoneNo, 11)) {
            if (matchesMobilePattern(phoneNo)) {
                isValid = true;
            } else {
                isValid = false;
                ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "不是正确的手机号码！");
            }
        } else {
            isValid = false;
            ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "请输入11位手机号码");
        }
        return isValid;
    }

    public static boolean hasExactLength(String str, int exactLength){
        // str must not be null: isEmpty is called on it directly.
        return !str.isEmpty() && str.length() == exactLength;
    }

    public static boolean matchesMobilePattern(String input) throws PatternSyntaxException {
        // Digit 1, then a digit from 3 to 9, then nine more digits, which makes eleven.
        // "13812345678" passes and "12812345678" fails on its second digit.
        return TextUtils.isEmpty(input) ? false : input.matches("[1][3-9]\\d{9}");
    }
}
