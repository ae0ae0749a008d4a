/*
 * Connects a MineFragment instance to the views of its inflated layout and later releases them.
 * The constructor looks up each view by id, casts it to the field's type and stores it on the
 * target. Seven of the views also get a click listener that forwards to the target's single
 * onViewClicked method. unbind reverses all of this: it nulls every field on the target, removes
 * the listeners and drops its own references, and it may run only once.
 */
package com.solnenia.szt.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a later unbind call knows the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here as well as on the target, because unbind nulls the target's
   * fields first and still needs these references to remove the listeners.
   */
  private View relaTitleView;

  private View linearWalletView;

  private View linearSettingView;

  private View linearConnectView;

  private View linearUpdateView;

  private View linearRecordHistoryView;

  private View linearPhysicalRecordHistoryView;

  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is looked up, cast into the target field,
    // remembered in this binding's field, then given its listener.
    View view;
    // A required lookup throws instead of returning null when the id is missing from the layout,
    // and the quoted description names the field in that error.
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.username_text, "field 'mUsernameText'", TextView.class);
    target.mTextCertificateStatus = Utils.findRequiredViewAsType(source, R.id.text_certificate_status, "field 'mTextCertificateStatus'", TextView.class);
    // The lookup and the cast are separate steps so the same untyped view can be stored in
    // mRelaTitle and also receive the listener.
    view = Utils.findRequiredView(source, R.id.rela_title, "field 'mRelaTitle' and method 'onViewClicked'");
    target.mRelaTitle = Utils.castView(view, R.id.rela_title, "field 'mRelaTitle'", RelativeLayout.class);
    relaTitleView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onViewClicked once. The clicked view is passed through,
    // which is how onViewClicked tells the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTextWallet = Utils.findRequiredViewAsType(source, R.id.text_wallet, "field 'mTextWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_wallet, "field 'mLinearWallet' and method 'onViewClicked'");
    target.mLinearWallet = Utils.castView(view, R.id.linear_wallet, "field 'mLinearWallet'", LinearLayout.class);
    linearWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTextSetting = Utils.findRequiredViewAsType(source, R.id.text_setting, "field 'mTextSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_setting, "field 'mLinearSetting' and method 'onViewClicked'");
    target.mLinearSetting = Utils.castView(view, R.id.linear_setting, "field 'mLinearSetting'", LinearLayout.class);
    linearSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTextConnect = Utils.findRequiredViewAsType(source, R.id.text_connect, "field 'mTextConnect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_connect, "field 'mLinearConnect' and method 'onViewClicked'");
    target.mLinearConnect = Utils.castView(view, R.id.linear_connect, "field 'mLinearConnect'", LinearLayout.class);
    linearConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTextUpdate = Utils.findRequiredViewAsType(source, R.id.text_update, "field 'mTextUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_update, "field 'mLinearUpdate' and method 'onViewClicked'");
    target.mLinearUpdate = Utils.castView(view, R.id.linear_update, "field 'mLinearUpdate'", LinearLayout.class);
    linearUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mHeadMain and mHeadImage are only looked up; this binding gives them no listener.
    target.mHeadMain = Utils.findRequiredViewAsType(source, R.id.head_main, "field 'mHeadMain'", RelativeLayout.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", ImageView.class);
    target.mTextRecordHistory = Utils.findRequiredViewAsType(source, R.id.text_record_history, "field 'mTextRecordHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_record_history, "field 'mLinearRecordHistory' and method 'onViewClicked'");
    target.mLinearRecordHistory = Utils.castView(view, R.id.linear_record_history, "field 'mLinearRecordHistory'", LinearLayout.class);
    linearRecordHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTextPhysicalRecordHistory = Utils.findRequiredViewAsType(source, R.id.text_physical_record_history, "field 'mTextPhysicalRecordHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_physical_record_history, "field 'mLinearPhysicalRecordHistory' and method 'onViewClicked'");
    target.mLinearPhysicalRecordHistory = Utils.castView(view, R.id.linear_physical_record_history, "field 'mLinearPhysicalRecordHistory'", LinearLayout.class);
    linearPhysicalRecordHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment sees null in every bound field, and the view tree is no longer
    // reachable through it.
    target.mUsernameText = null;
    target.mTextCertificateStatus = null;
    target.mRelaTitle = null;
    target.mTextWallet = null;
    target.mLinearWallet = null;
    target.mTextSetting = null;
    target.mLinearSetting = null;
    target.mTextConnect = null;
    target.mLinearConnect = null;
    target.mTextUpdate = null;
    target.mLinearUpdate = null;
    target.mHeadMain = null;
    target.mHeadImage = null;
    target.mTextRecordHistory = null;
    target.mLinearRecordHistory = null;
    target.mTextPhysicalRecordHistory = null;
    target.mLinearPhysicalRecordHistory = null;

    // Each listener holds the target, so removing them stops the views from keeping the fragment
    // reachable.
    relaTitleView.setOnClickListener(null);
    relaTitleView = null;
    linearWalletView.setOnClickListener(null);
    linearWalletView = null;
    linearSettingView.setOnClickListener(null);
    linearSettingView = null;
    linearConnectView.setOnClickListener(null);
    linearConnectView = null;
    linearUpdateView.setOnClickListener(null);
    linearUpdateView = null;
    linearRecordHistoryView.setOnClickListener(null);
    linearRecordHistoryView = null;
    linearPhysicalRecordHistoryView.setOnClickListener(null);
    linearPhysicalRecordHistoryView = null;

    // Cleared last so that the null check above rejects any further unbind.
    this.target = null;
  }
}
