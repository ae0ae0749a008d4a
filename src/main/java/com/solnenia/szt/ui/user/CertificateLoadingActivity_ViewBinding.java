/*
 * Binds CertificateLoadingActivity's image, text and button from its layout and forwards debounced
 * button clicks to the no-argument onViewClicked. unbind nulls those three fields, detaches the
 * listener and marks the binding cleared.
 */
package com.solnenia.szt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class CertificateLoadingActivity_ViewBinding<T extends CertificateLoadingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button separately from target.mBtnGoindex so unbind can still remove its listener
   * after that field is nulled.
   */
  private View goIndexView;

  public CertificateLoadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImageSuccess = Utils.findRequiredViewAsType(source, R.id.image_success, "field 'mImageSuccess'", ImageView.class);
    target.mTextSuccess = Utils.findRequiredViewAsType(source, R.id.text_success, "field 'mTextSuccess'", TextView.class);
    // Throws if btn_goindex is missing from source. The same view reference is cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_goindex, "field 'mBtnGoindex' and method 'onViewClicked'");
    target.mBtnGoindex = Utils.castView(view, R.id.btn_goindex, "field 'mBtnGoindex'", Button.class);
    goIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageSuccess = null;
    target.mTextSuccess = null;
    target.mBtnGoindex = null;

    goIndexView.setOnClickListener(null);
    goIndexView = null;

    this.target = null;
  }
}
