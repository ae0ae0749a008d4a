/*
 * Connects the card payment screen's views to CardPayActivity using ButterKnife. The constructor
 * finds each view by id in the given root and stores it in the activity's field. For nine
 * clickable views, it also installs a listener that forwards to the activity's single
 * onViewClicked method. It keeps its own references to those nine views so unbind can remove their
 * listeners later. unbind may run only once, after which the activity's view fields are null.
 */
package com.solnenia.szt.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

/**
 * Generic over T so the same binding serves CardPayActivity or a subclass; the activity's bound
 * fields and onViewClicked must be visible to this class within the same package.
 */
public class CardPayActivity_ViewBinding<T extends CardPayActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listeners; without them the listeners would keep
     * referencing the activity through the views.
     */
    private View rb1View;
    private View rb2View;
    private View rb3View;
    private View rb4View;
    private View rb5View;
    private View rb6View;
    private View btnOtherMoneyView;
    private View btnCommitView;
    private View relaWxView;

    public CardPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the layout has no view with this id or the view has
        // another type, naming the field from the description string. A layout change that drops a
        // view therefore fails here at bind time rather than later.
        target.mTextCardType = Utils.findRequiredViewAsType(source, R.id.text_card_type, "field 'mTextCardType'", TextView.class);
        target.mEditCardNum = Utils.findRequiredViewAsType(source, R.id.edit_card_num, "field 'mEditCardNum'", EditText.class);
        target.mRelaCardNum = Utils.findRequiredViewAsType(source, R.id.rela_card_num, "field 'mRelaCardNum'", RelativeLayout.class);

        // findRequiredView and castView split the lookup so the raw View can also receive the
        // listener; the description names both the field and the method for the error message.
        View rb1 = Utils.findRequiredView(source, R.id.rb1, "field 'mRb1' and method 'onViewClicked'");
        target.mRb1 = Utils.castView(rb1, R.id.rb1, "field 'mRb1'", RadioButton.class);
        rb1View = rb1;
        // The debouncing listener ignores further clicks on any debounced view until a reset
        // posted to the main thread runs, so a fast double tap reaches onViewClicked once.
        rb1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every bound button and radio button calls the same onViewClicked, so the
                // activity tells them apart by the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });

        View rb2 = Utils.findRequiredView(source, R.id.rb2, "field 'mRb2' and method 'onViewClicked'");
        target.mRb2 = Utils.castView(rb2, R.id.rb2, "field 'mRb2'", RadioButton.class);
        rb2View = rb2;
        rb2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View rb3 = Utils.findRequiredView(source, R.id.rb3, "field 'mRb3' and method 'onViewClicked'");
        target.mRb3 = Utils.castView(rb3, R.id.rb3, "field 'mRb3'", RadioButton.class);
        rb3View = rb3;
        rb3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mRadiogroupOne = Utils.findRequiredViewAsType(source, R.id.radiogroup_one, "field 'mRadiogroupOne'", RadioGroup.class);

        View rb4 = Utils.findRequiredView(source, R.id.rb4, "field 'mRb4' and method 'onViewClicked'");
        target.mRb4 = Utils.castView(rb4, R.id.rb4, "field 'mRb4'", RadioButton.class);
        rb4View = rb4;
        rb4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View rb5 = Utils.findRequiredView(source, R.id.rb5, "field 'mRb5' and method 'onViewClicked'");
        target.mRb5 = Utils.castView(rb5, R.id.rb5, "field 'mRb5'", RadioButton.class);
        rb5View = rb5;
        rb5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View rb6 = Utils.findRequiredView(source, R.id.rb6, "field 'mRb6' and method 'onViewClicked'");
        target.mRb6 = Utils.castView(rb6, R.id.rb6, "field 'mRb6'", RadioButton.class);
        rb6View = rb6;
        rb6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mRadiogroupTwo = Utils.findRequiredViewAsType(source, R.id.radiogroup_two, "field 'mRadiogroupTwo'", RadioGroup.class);

        View btnOtherMoney = Utils.findRequiredView(source, R.id.btn_other_money, "field 'mBtnOtherMoney' and method 'onViewClicked'");
        target.mBtnOtherMoney = Utils.castView(btnOtherMoney, R.id.btn_other_money, "field 'mBtnOtherMoney'", Button.class);
        btnOtherMoneyView = btnOtherMoney;
        btnOtherMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);

        View btnCommit = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(btnCommit, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        btnCommitView = btnCommit;
        btnCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
        target.mPhysicalPreNo = Utils.findRequiredViewAsType(source, R.id.physicalPreNo, "field 'mPhysicalPreNo'", TextView.class);

        // The click listener sits on the relaWx container; mRbWx below is only looked up and gets
        // no listener here.
        View relaWx = Utils.findRequiredView(source, R.id.rela_wx, "field 'mRelaWx' and method 'onViewClicked'");
        target.mRelaWx = Utils.castView(relaWx, R.id.rela_wx, "field 'mRelaWx'", RelativeLayout.class);
        relaWxView = relaWx;
        relaWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mRbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'mRbWx'", RadioButton.class);
    }

    /**
     * Clears in three steps: first the activity's fields, then the listeners on the nine stored
     * views, then target itself.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, activity code that touches these fields gets a NullPointerException, so
        // views must not be used once unbind has run.
        target.mTextCardType = null;
        target.mEditCardNum = null;
        target.mRelaCardNum = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRb3 = null;
        target.mRadiogroupOne = null;
        target.mRb4 = null;
        target.mRb5 = null;
        target.mRb6 = null;
        target.mRadiogroupTwo = null;
        target.mBtnOtherMoney = null;
        target.mEditMoney = null;
        target.mBtnCommit = null;
        target.mEditPassword = null;
        target.mSpinner = null;
        target.mPhysicalPreNo = null;
        target.mRelaWx = null;
        target.mRbWx = null;

        // Setting the listener to null drops the anonymous listener, which holds the activity,
        // from each view.
        rb1View.setOnClickListener(null);
        rb1View = null;
        rb2View.setOnClickListener(null);
        rb2View = null;
        rb3View.setOnClickListener(null);
        rb3View = null;
        rb4View.setOnClickListener(null);
        rb4View = null;
        rb5View.setOnClickListener(null);
        rb5View = null;
        rb6View.setOnClickListener(null);
        rb6View = null;
        btnOtherMoneyView.setOnClickListener(null);
        btnOtherMoneyView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        relaWxView.setOnClickListener(null);
        relaWxView = null;

        // Clearing target last is what makes a repeated unbind throw at the check above.
        this.target = null;
    }
}
