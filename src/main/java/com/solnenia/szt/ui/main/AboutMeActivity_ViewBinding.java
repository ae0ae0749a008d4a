/*
 * Connects AboutMeActivity's four TextView fields to views inside a given root view, and clears
 * them again later. The constructor looks each view up by id and type. unbind nulls the fields and
 * drops the target, so it can run only once per binding.
 */
package com.solnenia.szt.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class AboutMeActivity_ViewBinding<T extends AboutMeActivity> implements Unbinder {
  protected T target;

  public AboutMeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or a view of another type, fails with a message
    // naming the field. The layout must therefore hold all four ids as TextViews.
    target.mTextGuanwang = Utils.findRequiredViewAsType(source, R.id.text_guanwang, "field 'mTextGuanwang'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mTextWx = Utils.findRequiredViewAsType(source, R.id.text_wx, "field 'mTextWx'", TextView.class);
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a double unbind is reported instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextGuanwang = null;
    target.mTextPhone = null;
    target.mTextWx = null;
    target.mTextVersion = null;

    this.target = null;
  }
}
