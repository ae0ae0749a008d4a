/*
 * Fills ResetPayPasswordActivity's six view fields from a layout root. Each lookup fails in the
 * library if its id is missing or has the wrong type. No click listeners are set here, because the
 * activity's initView attaches itself to sendVerificationCode and confirm. Binding must therefore
 * happen before initView runs. unbind sets the fields to null once and throws on a second call.
 */
package com.solnenia.szt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class ResetPayPasswordActivity_ViewBinding<T extends ResetPayPasswordActivity> implements Unbinder {
  protected T target;

  public ResetPayPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIDEdite = Utils.findRequiredViewAsType(source, R.id.edit_ID, "field 'mIDEdite'", EditText.class);
    target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.edit_NewPass, "field 'newPassEdit'", EditText.class);
    target.reNewPassEdit = Utils.findRequiredViewAsType(source, R.id.edit_reNewPass, "field 'reNewPassEdit'", EditText.class);
    target.verificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'verificationCodeEdit'", EditText.class);
    target.sendVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'sendVerificationCode'", Button.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIDEdite = null;
    target.newPassEdit = null;
    target.reNewPassEdit = null;
    target.verificationCodeEdit = null;
    target.sendVerificationCode = null;
    target.confirm = null;

    this.target = null;
  }
}
