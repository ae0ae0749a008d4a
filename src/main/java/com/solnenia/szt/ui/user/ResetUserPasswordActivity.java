/*
 * Resets a forgotten login password with two requests. btn_send asks for an SMS code for the
 * entered phone. btn_commit validates the form and sends the phone, the code and the transformed
 * new password. Both requests report back through RunTouUIThreadUtils to mHandler, which closes
 * the loading dialog and toasts the returned message. The screen closes only after a successful
 * reset. The phone field is read on every click and used by both branches.
 */
package com.solnenia.szt.ui.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.ComnSmsSendListener;
import com.solnenia.szt.listener.UserPasswordResetListener;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestUserPasswordReset;
import com.solnenia.szt.model.response.ResponseUserPasswordReset;
import com.solnenia.szt.utils.CountDownButtonUtils;
import com.solnenia.szt.utils.EditTextUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PasswordValidator;
import com.solnenia.szt.utils.PhoneValidator;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 忘记密码：短信验证码 + 新的登录密码（MD5），成功后回到登录界面
 */
public class ResetUserPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Distinct message codes for mHandler. Each success and failure pair shares one toast style.
     */
    private static final int SMS_SUCCESS = 1;
    private static final int SMS_FAIL = 2;
    private static final int RESET_SUCCESS = 3;
    private static final int RESET_FAIL = 4;

    private EditText mEditPhoneNum;
    private EditText mEditPassword;
    private EditText mEditPasswordRe;
    private EditText mEditYzm;
    private Button mBtnSend;

    /**
     * Every message closes the loading dialog first, because each request opens one before it is
     * sent.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialog.dismiss();
            switch (msg.what) {
                case SMS_SUCCESS:
                case RESET_SUCCESS:
                    ToastUtils.showSuccessToast(ResetUserPasswordActivity.this, (String) msg.obj);
                    // Only a completed reset ends the screen. After the SMS is sent, the user
                    // still has to enter the code and submit.
                    if (msg.what == RESET_SUCCESS) {
                        finish();
                    }
                    break;
                case SMS_FAIL:
                case RESET_FAIL:
                    ToastUtils.showWarningToast(ResetUserPasswordActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_user_password;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        mEditPhoneNum = (EditText) findViewById(R.id.edit_phoneNum);
        mEditPassword = (EditText) findViewById(R.id.edit_password);
        mEditPasswordRe = (EditText) findViewById(R.id.edit_password_re);
        mEditYzm = (EditText) findViewById(R.id.edit_yzm);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read before the switch because both buttons need the trimmed phone number.
        String phone = mEditPhoneNum.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_send:
                // With a phone that fails the validator, nothing is sent from here and no
                // countdown starts.
                if (PhoneValidator.isValidPhone(phone)) {
                    LoadingDialog.show(this, "正在发送", true);
                    // The countdown starts as the request is sent, not when it succeeds, so it
                    // runs even if sending fails.
                    CountDownButtonUtils.startCountDown(mBtnSend);
                    RequestCloudComnSmsSend smsSend = new RequestCloudComnSmsSend();
                    smsSend.setMobile(phone);
                    smsSend.setSmsType("0001");
                    getHttpService().sendSms(smsSend, new ComnSmsSendListener() {
                        @Override
                        public void onSuccess(JsonResponseModel jsonResponseModel, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(mHandler, SMS_SUCCESS, message);
                        }

                        @Override
                        public void onError(int code, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(mHandler, SMS_FAIL, message);
                        }
                    });
                }
                break;
            case R.id.btn_commit:
                String password = mEditPassword.getText().toString().trim();
                String passwordRe = mEditPasswordRe.getText().toString().trim();
                String yzm = mEditYzm.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty fields, then code
                // length, then matching passwords. For example, a five-character code with
                // mismatched passwords reports only the code length.
                if (!EditTextUtils.allNotEmpty(phone, password, passwordRe, yzm)) {
                    ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "输入不能为空");
                } else if (!PhoneValidator.hasExactLength(yzm, 6)) {
                    ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "请输入6位验证码");
                } else if (!password.equals(passwordRe)) {
                    ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "两次输入的密码不一致");
                } else if (PhoneValidator.isValidPhone(phone) && PasswordValidator.isValidPassword(password)) {
                    LoadingDialog.show(this, "正在提交", true);
                    RequestUserPasswordReset reset = new RequestUserPasswordReset();
                    reset.setCertNo("");
                    reset.setMobile(phone);
                    // The request carries SignUtils.md5Hex of the trimmed password, not the typed
                    // text. passwordRe is only compared locally.
                    reset.setNewPwsd(SignUtils.md5Hex(password));
                    reset.setVerficationCode(yzm);
                    getHttpService().resetPassword(reset, new UserPasswordResetListener() {
                        @Override
                        public void onSuccess(ResponseUserPasswordReset response, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(mHandler, RESET_SUCCESS, message);
                        }

                        @Override
                        public void onError(int code, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(mHandler, RESET_FAIL, message);
                        }
                    });
                }
                break;
        }
    }
}
