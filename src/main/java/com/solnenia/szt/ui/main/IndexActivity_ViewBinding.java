/*
 * Connects IndexActivity to its layout. The constructor looks up every bound view in source and
 * stores it in the target's field, and only the two tab entries, rela_index and rela_mine, get a
 * click listener that forwards to target.onViewClicked. unbind nulls all ten view fields, removes
 * the two listeners and clears target, so calling it again throws.
 */
package com.solnenia.szt.ui.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target fields so that unbind can detach their listeners after those fields
   * are nulled.
   */
  private View viewRelaIndex;

  private View viewRelaMine;

  public IndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mToolbarImage'", ImageView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageScanQrcode = Utils.findRequiredViewAsType(source, R.id.image_scan_qrcode, "field 'mImageScanQrcode'", ImageView.class);
    target.mImageIndex = Utils.findRequiredViewAsType(source, R.id.image_index, "field 'mImageIndex'", ImageView.class);
    target.mImageMine = Utils.findRequiredViewAsType(source, R.id.image_mine, "field 'mImageMine'", ImageView.class);
    // mLine2 is declared as a plain View, so it needs no cast or type check.
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    view = Utils.findRequiredView(source, R.id.rela_index, "field 'mRelaIndex' and method 'onViewClicked'");
    target.mRelaIndex = Utils.castView(view, R.id.rela_index, "field 'mRelaIndex'", RelativeLayout.class);
    viewRelaIndex = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on a tab triggers one
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_mine, "field 'mRelaMine' and method 'onViewClicked'");
    target.mRelaMine = Utils.castView(view, R.id.rela_mine, "field 'mRelaMine'", RelativeLayout.class);
    viewRelaMine = view;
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
    // Guards against a second unbind, which would otherwise reach view references that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarImage = null;
    target.mToolbarText = null;
    target.mBtnRight = null;
    target.mToolbar = null;
    target.mImageScanQrcode = null;
    target.mImageIndex = null;
    target.mImageMine = null;
    target.mLine2 = null;
    target.mRelaIndex = null;
    target.mRelaMine = null;

    // Removing the listeners cuts the link from the views back to target.
    viewRelaIndex.setOnClickListener(null);
    viewRelaIndex = null;
    viewRelaMine.setOnClickListener(null);
    viewRelaMine = null;

    this.target = null;
  }
}
