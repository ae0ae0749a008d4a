/*
 * Connects MyWalletActivity's annotated fields and its click method to views in the given source
 * view, and undoes that in unbind. The constructor looks up each view by id, stores it in the
 * matching target field, and wires both buttons to onViewClicked. The two button views are also
 * kept here, so that unbind can detach their listeners.
 */
package com.solnenia.szt.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
    /**
     * Stays set until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Held only so that unbind can remove the click listeners.
     */
    private View chargeView;
    private View chargeDetailView;

    public MyWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws, naming the field, when the layout lacks the id, so a layout
        // change fails here instead of later on a null field.
        target.mTextCardType = Utils.findRequiredViewAsType(source, R.id.text_card_type, "field 'mTextCardType'", TextView.class);
        target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
        target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.text_balacne, "field 'mTextBalance'", TextView.class);
        // Looked up as a plain View first, so the same reference can be cast to Button for the
        // field and also given the click listener.
        chargeView = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onViewClicked'");
        target.mBtnCharge = Utils.castView(chargeView, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
        // Butter Knife's debouncing listener ignores a second rapid click, so a double tap does
        // not open two activities.
        chargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        chargeDetailView = Utils.findRequiredView(source, R.id.btn_chargedetail, "field 'mBtnChargedetail' and method 'onViewClicked'");
        target.mBtnChargedetail = Utils.castView(chargeDetailView, R.id.btn_chargedetail, "field 'mBtnChargedetail'", Button.class);
        chargeDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {

        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTextCardType = null;
        target.mTextCardNum = null;
        target.mTextBalance = null;
        target.mBtnCharge = null;
        target.mBtnChargedetail = null;

        // Removing the listener drops the view's reference to the target activity.
        chargeView.setOnClickListener(null);
        chargeView = null;

        chargeDetailView.setOnClickListener(null);
        chargeDetailView = null;

        this.target = null;
    }
}
