/*
 * Lets the user change the login password. onClick validates the three fields, hashes the old and
 * new passwords with MD5 and sends a modify request with password type "0" for the stored user.
 * The network listener hands the outcome, as a what code plus a message, to handler. On success
 * handler clears stored preferences, sends a broadcast, opens the login screen and finishes. On
 * failure it shows the server's message.
 */
package com.solnenia.szt.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserPasswordModifyListener;
import com.solnenia.szt.model.request.RequestUserPasswordModify;
import com.solnenia.szt.model.response.ResponseUserPasswordModify;
import com.solnenia.szt.utils.EditTextUtils;
import com.solnenia.szt.utils.PasswordValidator;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 修改登录密码
 */
public class FixLoginPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_oldPass)
    EditText oldPassEdit;
    @BindView(R.id.edit_newPass)
    EditText newPassEdit;
    @BindView(R.id.edit_reNewPass)
    EditText reNewPassEdit;
    @BindView(R.id.btn_three)
    Button confirm;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_login_pass_word;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        confirm.setOnClickListener(this);
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main looper and may touch views and start activities. A what of 0 means success and 1
     * means failure, with the message String in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Wipes everything in PrefsStore, including the user info read in onClick, so
                    // nothing from the old session stays stored before the login screen opens.
                    PrefsStore.clearAll();
                    ToastUtils.showSuccessToast(FixLoginPassWordActivity.this, "修改成功,请重新登录");

                    // Sends a bare ACTION_MAIN broadcast; any receivers registered for that action
                    // get it before the login screen starts.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    sendBroadcast(intent);

                    Intent loginIntent = new Intent(FixLoginPassWordActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                    break;
                case 1:
                    // The failure case expects obj to be the error message String.
                    String message = (String) msg.obj;
                    ToastUtils.showWarningToast(FixLoginPassWordActivity.this, message);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Inputs are trimmed, so surrounding spaces are neither validated nor sent.
        String oldPass = oldPassEdit.getText().toString().trim();
        String newPass = newPassEdit.getText().toString().trim();
        String reNewPass = reNewPassEdit.getText().toString().trim();
        // The checks run in order: all three fields non-empty, then new equal to confirmation,
        // then the new password passing PasswordValidator. If validation fails, the click returns
        // without a message or request.
        boolean passwordsMatch = newPass.equals(reNewPass);
        if (EditTextUtils.allNotEmpty(oldPass, newPass, reNewPass)) {
            if (passwordsMatch) {
                // passwordsMatch already holds here, so both calls test the same string.
                if (PasswordValidator.isValidPassword(newPass) && PasswordValidator.isValidPassword(reNewPass)) {
                    //MD5加密
                    String newPwsd = SignUtils.md5Hex(newPass);
                    String oldPwsd = SignUtils.md5Hex(oldPass);

                    RequestUserPasswordModify request = new RequestUserPasswordModify();
                    request.setNewPwsd(newPwsd);
                    request.setOldPwsd(oldPwsd);
                    //密码类型：0：登录；2：支付
                    request.setPwsdType("0");
                    // PrefsStore must hold user info at this point; its userId selects whose
                    // password changes.
                    request.setUserId(PrefsStore.getUserInfo().getUserId());
                    // The callbacks do no UI work themselves; they only pass a what code and the
                    // message to handler.
                    getHttpService().modifyPassword(request, new UserPasswordModifyListener() {
                        @Override
                        public void onError(int httpResultCode, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(handler, 1, message);
                        }

                        public void onResponse(ResponseUserPasswordModify response, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(handler, 0, message);
                        }

                        @Override
                        public void onSuccess(ResponseUserPasswordModify result, String message) {
                            onResponse(result, message);
                        }

                    });

                }


            } else {
                // These warnings use the application context, unlike the handler's toasts, which
                // use the activity.
                ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "两次输入的密码不一致");
            }
        } else {
            ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "密码输入不能为空");
        }


    }
}
