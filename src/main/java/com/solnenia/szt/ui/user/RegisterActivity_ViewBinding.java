/*
 * Connects RegisterActivity's seven view fields to views under a layout root and routes clicks on
 * the commit button, send button and agreement text to target.onViewClicked. Every lookup is
 * required. If a view is missing or has the wrong type, the quoted descriptions name the field and
 * method in the library's error. unbind undoes this work only once: it clears the fields and the
 * click listeners and drops the target, and a second call throws.
 */
package com.solnenia.szt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

/**
 * 注册界面的ViewBinder
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * References to the three clickable views. They are kept so unbind can remove their listeners
     * after the target's fields have been set to null.
     */
    private View viewBtnSend;
    private View viewBtnCommit;
    private View viewTextUserAgree;

    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        viewBtnCommit = view;
        // The debouncing listener keeps a fast double tap from running onViewClicked twice, which
        // would otherwise start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phoneNum, "field 'mEditPhoneNum'", EditText.class);
        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
        target.mEditYzm = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'mEditYzm'", EditText.class);
        target.mEditPasswordRe = Utils.findRequiredViewAsType(source, R.id.edit_password_re, "field 'mEditPasswordRe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_user_agree, "field 'mTextUserAgree' and method 'onViewClicked'");
        target.mTextUserAgree = Utils.castView(view, R.id.text_user_agree, "field 'mTextUserAgree'", TextView.class);
        viewTextUserAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this check rejects any second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnCommit = null;
        target.mBtnSend = null;
        target.mEditPhoneNum = null;
        target.mEditPassword = null;
        target.mEditYzm = null;
        target.mEditPasswordRe = null;
        target.mTextUserAgree = null;

        // Removing the listeners stops the views from holding anonymous classes that still
        // reference target.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewTextUserAgree.setOnClickListener(null);
        viewTextUserAgree = null;

        this.target = null;
    }
}
