/*
 * Adds a watcher to an EditText that copies each change into a TextView when mirroring is on. It
 * also offers a check that none of a set of strings is empty.
 */
package com.solnenia.szt.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 文本框工具类，使用bindTextWatcher（EditText对象，镜像文本对象，是否镜像，按钮）
 */

public class EditTextUtils {

    public static void bindTextWatcher(final EditText editText, final TextView textView, final boolean isMirror,
                                       final Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String content = null;
                if(!TextUtils.isEmpty(editText.getText().toString().trim())){
                    if(editText.getText().toString().trim().length()>0){
                        content = editText.getText().toString().trim();
                        try {
                            double money = Double.valueOf(content);
                            if(money<10){

                            }
                        } catch (NumberFormatException e) {
                            // 输入到一半（如单独的“.”）还不是数字
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the full current text, so the TextView shows all of the
                // EditText's text, not just the changed span.
                if(isMirror){   // 将输入内容镜像到textView
                    textView.setText(s);
                }
            }
        });
    }


    //判断多个android:Text控件值皆不为空
    public static boolean allNotEmpty(String... values) {
        // TextUtils.isEmpty treats null and "" as empty, while whitespace-only values pass. With
        // no arguments the loop is skipped and the result is true.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }
}
