/*
 * Keeps at most one loading dialog on screen, held in a static field. Each show replaces the
 * previous dialog, and dismiss closes whatever is showing.
 */
package com.solnenia.szt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenia.szt.R;

/**
 * Dialog提示框
 */
public class LoadingDialog {

    /**
     * The most recently shown dialog. It stays referenced after it is closed, until the next show
     * replaces it.
     */
    private static Dialog dialog;

    public static Dialog show(Activity context, String promptText, boolean isCancelable) {
        dismiss();//先关闭仍在显示的上一个

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);//加载布局
        TextView tv = (TextView) dialogView.findViewById(R.id.id_tv_loading_dialog_text);//提示文字
        tv.setText(promptText);//设置加载信息


        dialog = new Dialog(context, R.style.CustomProgressDialog);//创建dialog
        dialog.setCancelable(isCancelable);//是否可以按“返回键”消失
        dialog.setCanceledOnTouchOutside(false);//是否可以按屏幕消失
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.show();

        // Returned so callers can attach listeners or close this particular dialog themselves.
        return dialog;

    }

    /**
     * Does nothing if no dialog was ever shown or the last one is already closed. cancel also runs
     * any cancel listener set on the dialog.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            System.out.println("关闭进度条");
        }
    }

}
