/*
 * Builds and shows centred, custom-styled dialogs from a caller's view, keeping the latest one in
 * a static field so dismissDialog can close it from anywhere. Both show methods set up the window
 * the same way, with the back key optionally blocked and outside touches optionally cancelling.
 * The second one differs in three ways: it lets the window work with the input method, it attaches
 * a cancel listener, and it uses a fixed size instead of wrapping the content.
 */
package com.solnenia.szt.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solnenia.szt.R;

public class DialogUtils {
    /**
     * 显示自定义Dialog
     *
     * @param contentview     Dialog 显示的View
     * @param isOnClick       点击Dialog外面是否消失
     * @param canBackofScreen 是否允许返回键关闭Dialog
     */
    private static Dialog dialog;

    public static Dialog showDialog(Context context, View contentview, boolean isOnClick,
                                    boolean canBackofScreen) {
        dialog = new Dialog(context, R.style.DefineDialog);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentview);
        if (!canBackofScreen) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Consuming BACK events with a repeat count of 0 swallows a normal press, both
                    // its down and up events, so the dialog stays open; other keys return false
                    // and get default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
        dialog.setCanceledOnTouchOutside(isOnClick);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim); //添加动画

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * Returns nothing, so callers can reach this dialog only through dismissDialog. That calls
     * dismiss, which does not fire onCancelListener, so the listener runs only on back-key or
     * outside-touch cancels that the flags allow.
     */
    public static void showDialogWithCancelListener(Context context, View contentview, boolean isOnClick,
                                                    boolean canBackofScreen, DialogInterface.OnCancelListener onCancelListener) {
        dialog = new Dialog(context, R.style.DefineDialog);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentview);
        if (!canBackofScreen) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
        dialog.setCanceledOnTouchOutside(isOnClick);
        // Clears the flag set just above, so this dialog's window works with the input method
        // normally.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setOnCancelListener(onCancelListener);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim); //添加动画

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // getDimension returns pixels, so the 50 added here is in pixels too, not dp.
        wl.width = (int) context.getResources().getDimension(R.dimen.dimen_599_dip) + 50;
        wl.height = (int) context.getResources().getDimension(R.dimen.dimen_599_dip) + 50;
        window.setAttributes(wl);

        dialog.show();
    }
}
