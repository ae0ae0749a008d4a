/*
 * Connects a CertificateActivity instance to its inflated layout. The constructor finds each
 * required view by id, casts it to the widget type of the matching field and stores it on the
 * target. For four clickable views it also installs a debouncing listener that forwards the
 * clicked view to the target's onViewClicked(View). unbind reverses this: it nulls every field the
 * constructor set, removes the four listeners and clears the target, so a second call fails. The
 * binding needs the layout already present in source and should be unbound exactly once, when the
 * screen goes away.
 */
package com.solnenia.szt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class CertificateActivity_ViewBinding<T extends CertificateActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared, which is
   * what the guard in unbind checks.
   */
  protected T target;

  /**
   * Kept apart from target.mRbMan so unbind can still detach the listener after that field has
   * been nulled; the other three view fields below serve the same purpose.
   */
  private View rbManView;

  private View rbGirlView;

  private View btnCommitView;

  private View uploadPicView;

  /**
   * Every lookup goes through Utils.findRequired..., which throws if an id is absent from source
   * or the view has the wrong type, so a layout missing any of these ids fails here rather than
   * later with a null field.
   */
  public CertificateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised for a missing view. The local view
    // is reused for each clickable widget so that one reference is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'mRbMan' and method 'onViewClicked'");
    target.mRbMan = Utils.castView(view, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    rbManView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. All four listeners
    // pass the clicked view, so onViewClicked must tell the radio buttons and buttons apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_girl, "field 'mRbGirl' and method 'onViewClicked'");
    target.mRbGirl = Utils.castView(view, R.id.rb_girl, "field 'mRbGirl'", RadioButton.class);
    rbGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handler are found and cast in one step.
    target.mEditPayCode = Utils.findRequiredViewAsType(source, R.id.edit_payCode, "field 'mEditPayCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_pic, "field 'mUploadPic' and method 'onViewClicked'");
    target.mUploadPic = Utils.castView(view, R.id.upload_pic, "field 'mUploadPic'", Button.class);
    uploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextCertificate = Utils.findRequiredViewAsType(source, R.id.text_certificate, "field 'mTextCertificate'", TextView.class);
    target.mTextPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'mTextPay'", TextView.class);
    target.mTextWx = Utils.findRequiredViewAsType(source, R.id.text_wx, "field 'mTextWx'", TextView.class);
    target.mTextMail = Utils.findRequiredViewAsType(source, R.id.text_mail, "field 'mTextMail'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditCertificateCode = Utils.findRequiredViewAsType(source, R.id.edit_certificate_code, "field 'mEditCertificateCode'", EditText.class);
    target.mEditWx = Utils.findRequiredViewAsType(source, R.id.edit_wx, "field 'mEditWx'", EditText.class);
    target.mEditMail = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'mEditMail'", EditText.class);
    target.mEditQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'mEditQq'", EditText.class);
    target.mRelaPhone = Utils.findRequiredViewAsType(source, R.id.rela_phone, "field 'mRelaPhone'", RelativeLayout.class);
    target.mRelaCertificateCode = Utils.findRequiredViewAsType(source, R.id.rela_certificate_code, "field 'mRelaCertificateCode'", RelativeLayout.class);
    target.mRelaPayCode = Utils.findRequiredViewAsType(source, R.id.rela_payCode, "field 'mRelaPayCode'", RelativeLayout.class);
    target.mRelaWx = Utils.findRequiredViewAsType(source, R.id.rela_wx, "field 'mRelaWx'", RelativeLayout.class);
    target.mRelaMail = Utils.findRequiredViewAsType(source, R.id.rela_mail, "field 'mRelaMail'", RelativeLayout.class);
    target.mTextQq = Utils.findRequiredViewAsType(source, R.id.text_qq, "field 'mTextQq'", TextView.class);
    target.mRelaQq = Utils.findRequiredViewAsType(source, R.id.rela_qq, "field 'mRelaQq'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbMan = null;
    target.mRbGirl = null;
    target.mEditPayCode = null;
    target.mUploadPic = null;
    target.mBtnCommit = null;
    target.mTextName = null;
    target.mTextCertificate = null;
    target.mTextPay = null;
    target.mTextWx = null;
    target.mTextMail = null;
    target.mEditName = null;
    target.mEditCertificateCode = null;
    target.mEditWx = null;
    target.mEditMail = null;
    target.mEditQq = null;
    target.mRelaPhone = null;
    target.mRelaCertificateCode = null;
    target.mRelaPayCode = null;
    target.mRelaWx = null;
    target.mRelaMail = null;
    target.mTextQq = null;
    target.mRelaQq = null;
    target.mImage = null;

    // The saved view references are needed here because the target fields were just nulled.
    // Removing the listeners drops the anonymous callbacks that hold the target, so the views no
    // longer reach the activity.
    rbManView.setOnClickListener(null);
    rbManView = null;
    rbGirlView.setOnClickListener(null);
    rbGirlView = null;
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
