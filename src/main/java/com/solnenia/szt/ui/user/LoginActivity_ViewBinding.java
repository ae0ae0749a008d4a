/*
 * Connects LoginActivity to its layout. The constructor looks up each view by id in source, casts
 * it to its field type and stores it on the target. For each of the eight clickable views it also
 * installs a DebouncingOnClickListener that calls target.onViewClicked. Those eight views are kept
 * in fields of this object so that unbind can remove their listeners later. unbind undoes the
 * constructor: it nulls every bound field on the target, detaches the listeners and drops the
 * target, after which a second call throws.
 */
package com.solnenia.szt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * These eight fields keep the clicked views only so that unbind can detach their listeners.
   */
  private View loginPasswordView;

  private View loginCertificateView;

  private View btnOneView;

  private View btnThreeView;

  private View forgetPasswordView;

  private View registerView;

  private View forgetPasswordThreeView;

  private View registerThreeView;

  /**
   * Each lookup fails when the id is missing from source, and each cast fails when the view has
   * the wrong type. A layout change that drops or retypes a view therefore breaks here, at
   * construction, rather than at later use. The description strings only name the field and method
   * in that failure message.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_password, "field 'mLoginPassword' and method 'onViewClicked'");
    target.mLoginPassword = Utils.castView(view, R.id.login_password, "field 'mLoginPassword'", TextView.class);
    loginPasswordView = view;
    // The debouncing listener ignores further clicks until its reset has been posted, so a fast
    // double tap on a login button triggers onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding are looked up and cast in a single step.
    target.mLoginPasswordImage = Utils.findRequiredViewAsType(source, R.id.login_password_image, "field 'mLoginPasswordImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_certificate, "field 'mLoginCertificate' and method 'onViewClicked'");
    target.mLoginCertificate = Utils.castView(view, R.id.login_certificate, "field 'mLoginCertificate'", TextView.class);
    loginCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoginCertificateImage = Utils.findRequiredViewAsType(source, R.id.login_certificate_image, "field 'mLoginCertificateImage'", ImageView.class);
    target.mEditPhoneNumOne = Utils.findRequiredViewAsType(source, R.id.edit_phoneNum_one, "field 'mEditPhoneNumOne'", EditText.class);
    target.mEditPhonePassword = Utils.findRequiredViewAsType(source, R.id.edit_phonePassword, "field 'mEditPhonePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'mBtnOne' and method 'onViewClicked'");
    target.mBtnOne = Utils.castView(view, R.id.btn_one, "field 'mBtnOne'", Button.class);
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoginOne = Utils.findRequiredViewAsType(source, R.id.login_one, "field 'mLoginOne'", RelativeLayout.class);
    target.mEditCertificate = Utils.findRequiredViewAsType(source, R.id.edit_certificate, "field 'mEditCertificate'", EditText.class);
    target.mEditCertificatePassword = Utils.findRequiredViewAsType(source, R.id.edit_certificatePassword, "field 'mEditCertificatePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_three, "field 'mBtnThree' and method 'onViewClicked'");
    target.mBtnThree = Utils.castView(view, R.id.btn_three, "field 'mBtnThree'", Button.class);
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoginThree = Utils.findRequiredViewAsType(source, R.id.login_three, "field 'mLoginThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'mTvForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mText86 = Utils.findRequiredViewAsType(source, R.id.text_86, "field 'mText86'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword_three, "field 'mTvForgetPasswordThree' and method 'onViewClicked'");
    target.mTvForgetPasswordThree = Utils.castView(view, R.id.tv_forgetPassword_three, "field 'mTvForgetPasswordThree'", TextView.class);
    forgetPasswordThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_three, "field 'mTvRegisterThree' and method 'onViewClicked'");
    target.mTvRegisterThree = Utils.castView(view, R.id.tv_register_three, "field 'mTvRegisterThree'", TextView.class);
    registerThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRelaPhone = Utils.findRequiredViewAsType(source, R.id.rela_phone, "field 'mRelaPhone'", RelativeLayout.class);
  }

  /**
   * Must run at most once per binding, after which the activity's view fields are null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all eighteen bound fields so the activity no longer holds references to its views.
    target.mLoginPassword = null;
    target.mLoginPasswordImage = null;
    target.mLoginCertificate = null;
    target.mLoginCertificateImage = null;
    target.mEditPhoneNumOne = null;
    target.mEditPhonePassword = null;
    target.mBtnOne = null;
    target.mLoginOne = null;
    target.mEditCertificate = null;
    target.mEditCertificatePassword = null;
    target.mBtnThree = null;
    target.mLoginThree = null;
    target.mTvForgetPassword = null;
    target.mText86 = null;
    target.mTvRegister = null;
    target.mTvForgetPasswordThree = null;
    target.mTvRegisterThree = null;
    target.mRelaPhone = null;

    // Each listener refers to target, so removing it keeps a view that is still referenced
    // elsewhere from keeping the activity reachable.
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
    loginCertificateView.setOnClickListener(null);
    loginCertificateView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordThreeView.setOnClickListener(null);
    forgetPasswordThreeView = null;
    registerThreeView.setOnClickListener(null);
    registerThreeView = null;

    // Nulling target last is what makes the guard at the top reject a repeated call.
    this.target = null;
  }
}
