/*
 * Wires ElectronicCardActivity's annotated views and its single click method. The constructor
 * finds each view by id in source and casts it into the target's field. For the seven clickable
 * views, it installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.solnenia.szt.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

/**
 * Keeps each clickable view, so unbind can detach its listener after the target's fields are
 * cleared.
 */
public class ElectronicCardActivity_ViewBinding<T extends ElectronicCardActivity> implements Unbinder {
  protected T target;

  private View rb1View;

  private View relaUnionView;

  private View rb2View;

  private View relaWxView;

  private View rb3View;

  private View relaZfbView;

  private View btnPayView;

  public ElectronicCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field described here, when the layout lacks the id.
    // mEditMoney only gets its field bound and no listener.
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb1, "field 'mRb1' and method 'onViewClicked'");
    target.mRb1 = Utils.castView(view, R.id.rb1, "field 'mRb1'", RadioButton.class);
    rb1View = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted reset
    // runs on the main thread. A quick double tap then reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_union, "field 'mRelaUnion' and method 'onViewClicked'");
    target.mRelaUnion = Utils.castView(view, R.id.rela_union, "field 'mRelaUnion'", RelativeLayout.class);
    relaUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'mRb2' and method 'onViewClicked'");
    target.mRb2 = Utils.castView(view, R.id.rb2, "field 'mRb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_wx, "field 'mRelaWx' and method 'onViewClicked'");
    target.mRelaWx = Utils.castView(view, R.id.rela_wx, "field 'mRelaWx'", RelativeLayout.class);
    relaWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'mRb3' and method 'onViewClicked'");
    target.mRb3 = Utils.castView(view, R.id.rb3, "field 'mRb3'", RadioButton.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_zfb, "field 'mRelaZfb' and method 'onViewClicked'");
    target.mRelaZfb = Utils.castView(view, R.id.rela_zfb, "field 'mRelaZfb'", RelativeLayout.class);
    relaZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // The pay button shares the same debounce flag as the six option views.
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
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditMoney = null;
    target.mRb1 = null;
    target.mRelaUnion = null;
    target.mRb2 = null;
    target.mRelaWx = null;
    target.mRb3 = null;
    target.mRelaZfb = null;
    target.mBtnPay = null;

    // Listeners are removed through the kept views, since the target's fields were already nulled
    // above.
    rb1View.setOnClickListener(null);
    rb1View = null;
    relaUnionView.setOnClickListener(null);
    relaUnionView = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    relaWxView.setOnClickListener(null);
    relaWxView = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    relaZfbView.setOnClickListener(null);
    relaZfbView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    this.target = null;
  }
}
