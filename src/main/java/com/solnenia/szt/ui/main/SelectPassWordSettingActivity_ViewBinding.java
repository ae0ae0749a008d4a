/*
 * Connects the three choice rows of the password-selection layout to onViewClicked, each through a
 * debouncing click listener, and keeps the views so unbind can detach them. unbind works once; a
 * second call finds target null and throws.
 */
package com.solnenia.szt.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class SelectPassWordSettingActivity_ViewBinding<T extends SelectPassWordSettingActivity> implements Unbinder {
    protected T target;
    private View viewNoPassword;
    private View viewNumPassword;
    private View viewGesturePassword;

    public SelectPassWordSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the layout lacks the id, so a missing
        // row shows up at bind time rather than on tap.
        view = Utils.findRequiredView(source, R.id.rela_no_password, "method 'onViewClicked'");
        viewNoPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_num_password, "method 'onViewClicked'");
        viewNumPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_gesture_password, "method 'onViewClicked'");
        viewGesturePassword = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing each listener drops its hold on target, so the views no longer reach the
        // activity after unbinding.
        viewNoPassword.setOnClickListener(null);
        viewNoPassword = null;
        viewNumPassword.setOnClickListener(null);
        viewNumPassword = null;
        viewGesturePassword.setOnClickListener(null);
        viewGesturePassword = null;

        this.target = null;
    }
}
