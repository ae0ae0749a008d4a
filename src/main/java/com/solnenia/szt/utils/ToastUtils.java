/*
 * Shows short custom-layout toasts near the bottom of the screen, one styled for warnings and one
 * for success. Each inflates its own layout and puts the message in its toast_text view.
 */
package com.solnenia.szt.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solnenia.szt.R;

/**
 * toast工具类
 */

public class ToastUtils {
    /**
     * 警告提示信息
     */
    public static void showWarningToast(Context context, String msg) {
        // Constructing a Toast needs a thread with a Looper, so callers on worker threads must
        // first post through a Handler, as the payment screen does.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout_warning, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);//设置显示时间
        // The y offset of 150 is in pixels and lifts the toast above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 150);//设置显示位置
        toast.show();
    }

    /**
     * 成功提示信息
     */
    public static void showSuccessToast(Context context, String msg) {
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout_success, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);//设置显示时间
        toast.setGravity(Gravity.BOTTOM, 0, 150);//设置显示位置
        toast.show();
    }
}
