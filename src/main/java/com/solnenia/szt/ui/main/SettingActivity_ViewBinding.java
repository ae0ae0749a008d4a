/*
 * Binds the settings layout's views into the activity's fields and wires the logout button to
 * onViewClicked; unbind undoes both. Each lookup checks the id, and where a type is given, the
 * view's class, while the constructor runs. A mismatch between layout and fields therefore fails
 * at once rather than when a field is first used.
 */
package com.solnenia.szt.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;
    private View viewLogout;

    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the given class;
        // the quoted text names the field in that error.
        target.mRelaName = Utils.findRequiredViewAsType(source, R.id.rela_name, "field 'mRelaName'", RelativeLayout.class);
        target.mRelaCertificate = Utils.findRequiredViewAsType(source, R.id.rela_certificate, "field 'mRelaCertificate'", RelativeLayout.class);
        target.mRelaSex = Utils.findRequiredViewAsType(source, R.id.rela_sex, "field 'mRelaSex'", RelativeLayout.class);
        target.mRelaMail = Utils.findRequiredViewAsType(source, R.id.rela_mail, "field 'mRelaMail'", RelativeLayout.class);
        target.mRelaQq = Utils.findRequiredViewAsType(source, R.id.rela_qq, "field 'mRelaQq'", RelativeLayout.class);
        target.mRelaWx = Utils.findRequiredViewAsType(source, R.id.rela_wx, "field 'mRelaWx'", RelativeLayout.class);
        target.mEditMail = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'mEditMail'", EditText.class);
        target.mEditQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'mEditQq'", EditText.class);
        target.mEditWx = Utils.findRequiredViewAsType(source, R.id.edit_wx, "field 'mEditWx'", EditText.class);
        View view;
        // The logout button needs both a field and a click handler, so it is found once, cast
        // separately and kept in viewLogout for unbind.
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
        target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the activity's onViewClicked with no argument, matching its signature.
                target.onViewClicked();
            }
        });
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
        target.mTextCertificate = Utils.findRequiredViewAsType(source, R.id.text_certificate, "field 'mTextCertificate'", TextView.class);
        target.mTextSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'mTextSex'", TextView.class);
        target.mTextMail = Utils.findRequiredViewAsType(source, R.id.text_mail, "field 'mTextMail'", TextView.class);
        target.mTextQq = Utils.findRequiredViewAsType(source, R.id.text_qq, "field 'mTextQq'", TextView.class);
        target.mTextWx = Utils.findRequiredViewAsType(source, R.id.text_wx, "field 'mTextWx'", TextView.class);
        target.mTextIconName = Utils.findRequiredViewAsType(source, R.id.text_icon_name, "field 'mTextIconName'", TextView.class);
        target.mTextIconCertificate = Utils.findRequiredViewAsType(source, R.id.text_icon_certificate, "field 'mTextIconCertificate'", TextView.class);
        target.mTextIconSex = Utils.findRequiredViewAsType(source, R.id.text_icon_sex, "field 'mTextIconSex'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind is caught here: target is null after the first call, so the method
        // throws instead of clearing again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared, so the activity holds no views after
        // unbinding. A newly bound field needs a line here as well.
        target.mRelaName = null;
        target.mRelaCertificate = null;
        target.mRelaSex = null;
        target.mRelaMail = null;
        target.mRelaQq = null;
        target.mRelaWx = null;
        target.mEditMail = null;
        target.mEditQq = null;
        target.mEditWx = null;
        target.mBtnLogout = null;
        target.mTextName = null;
        target.mTextCertificate = null;
        target.mTextSex = null;
        target.mTextMail = null;
        target.mTextQq = null;
        target.mTextWx = null;
        target.mTextIconName = null;
        target.mTextIconCertificate = null;
        target.mTextIconSex = null;

        // The listener is removed before the reference is dropped, so later clicks no longer reach
        // the activity.
        viewLogout.setOnClickListener(null);
        viewLogout = null;

        this.target = null;
    }
}
