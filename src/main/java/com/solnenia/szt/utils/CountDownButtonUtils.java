/*
 * Runs a 60-second countdown on a button in one-second steps, keeping it unclickable and showing
 * the seconds left, then re-enables it with the send-code label.
 */
package com.solnenia.szt.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮倒计时工具类,使用:开启倒计时按钮的onclick()中调用  startCountDown(button)即可
 */

public class CountDownButtonUtils {
    public static void startCountDown(final Button button){
        new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setClickable(false);
                // Integer division drops the fraction, so 42700 ms left shows 42.
                button.setText("重新发送(" + millisUntilFinished / 1000 + ")s");
            }
            @Override
            public void onFinish() {
                button.setClickable(true);
                button.setText("发送验证码");
            }
        }.start();
    }
}
