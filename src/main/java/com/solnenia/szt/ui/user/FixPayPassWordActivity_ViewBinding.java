/*
 * Binds FixPayPassWordActivity's three password fields and confirm button from its layout and
 * nulls them on unbind. No click listener is set here, because the activity registers its own in
 * initView.
 */
package com.solnenia.szt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class FixPayPassWordActivity_ViewBinding<T extends FixPayPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Throws if any of the four ids is missing from source or has the wrong widget type.
   */
  public FixPayPassWordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.oldPassEdit = Utils.findRequiredViewAsType(source, R.id.edit_oldPass, "field 'oldPassEdit'", EditText.class);
    target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.edit_newPass, "field 'newPassEdit'", EditText.class);
    target.reNewPassEdit = Utils.findRequiredViewAsType(source, R.id.edit_reNewPass, "field 'reNewPassEdit'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPassEdit = null;
    target.newPassEdit = null;
    target.reNewPassEdit = null;
    target.confirm = null;

    this.target = null;
  }
}
