/*
 * Connects FixPassWordSettingActivity to its layout. The constructor looks up each view by id in
 * source and casts it into the matching target field, and for the six clickable entries it
 * installs a listener that forwards to target.onViewClicked. Every lookup is required, so source
 * must already hold the inflated layout. unbind undoes this in one pass: it nulls the target's
 * view fields, removes the click listeners and drops target, after which a second unbind throws.
 */
package com.solnenia.szt.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class FixPassWordSettingActivity_ViewBinding<T extends FixPassWordSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here as well as in the target, so unbind can still remove their
   * listeners after the target fields have been nulled.
   */
  private View viewRelaFix;

  private View viewRelaFixPay;

  private View viewRelaRePay;

  private View viewRelaPicPass;

  private View viewRelaPicNum;

  private View viewBtnLogout;

  public FixPassWordSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source, so a layout
    // missing any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rela_fix, "field 'mRelaFix' and method 'onViewClicked'");
    target.mRelaFix = Utils.castView(view, R.id.rela_fix, "field 'mRelaFix'", RelativeLayout.class);
    viewRelaFix = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_fixPay, "field 'mRelaFixPay' and method 'onViewClicked'");
    target.mRelaFixPay = Utils.castView(view, R.id.rela_fixPay, "field 'mRelaFixPay'", RelativeLayout.class);
    viewRelaFixPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_rePay, "field 'mRelaRePay' and method 'onViewClicked'");
    target.mRelaRePay = Utils.castView(view, R.id.rela_rePay, "field 'mRelaRePay'", RelativeLayout.class);
    viewRelaRePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a click listener (this one, mSwitchPass and wayState) need no stored
    // copy, because unbind only nulls their target fields.
    target.mRelaProtectPass = Utils.findRequiredViewAsType(source, R.id.rela_protectPass, "field 'mRelaProtectPass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rela_picPass, "field 'mRelaPicPass' and method 'onViewClicked'");
    target.mRelaPicPass = Utils.castView(view, R.id.rela_picPass, "field 'mRelaPicPass'", RelativeLayout.class);
    viewRelaPicPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_picNum, "field 'mRelaPicNum' and method 'onViewClicked'");
    target.mRelaPicNum = Utils.castView(view, R.id.rela_picNum, "field 'mRelaPicNum'", RelativeLayout.class);
    viewRelaPicNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwitchPass = Utils.findRequiredViewAsType(source, R.id.switch_pass, "field 'mSwitchPass'", Switch.class);
    target.wayState = Utils.findRequiredViewAsType(source, R.id.tv_way_state, "field 'wayState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    viewBtnLogout = view;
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
    // A second call throws here instead of dereferencing view references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelaFix = null;
    target.mRelaFixPay = null;
    target.mRelaRePay = null;
    target.mRelaProtectPass = null;
    target.mRelaPicPass = null;
    target.mRelaPicNum = null;
    target.mSwitchPass = null;
    target.wayState = null;
    target.mBtnLogout = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference target.
    viewRelaFix.setOnClickListener(null);
    viewRelaFix = null;
    viewRelaFixPay.setOnClickListener(null);
    viewRelaFixPay = null;
    viewRelaRePay.setOnClickListener(null);
    viewRelaRePay = null;
    viewRelaPicPass.setOnClickListener(null);
    viewRelaPicPass = null;
    viewRelaPicNum.setOnClickListener(null);
    viewRelaPicNum = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;

    this.target = null;
  }
}
