/*
 * Registration screen: the user enters a phone number, an SMS verification code and a password
 * twice, can ask for a code, and then submits. onViewClicked handles the three clickable views.
 * The send and commit branches each validate input, show LoadingDialog and call getHttpService().
 * Their network listeners never touch views themselves; they post a message carrying one of the
 * four codes to mHandler. handleMessage then dismisses the dialog and shows a toast, and after a
 * successful registration it opens LoginActivity. RegisterActivity_ViewBinding fills the bound
 * fields and routes clicks to onViewClicked.
 */
package com.solnenia.szt.ui.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.ComnSmsSendListener;
import com.solnenia.szt.listener.UserRegisteredListener;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestUserRegistered;
import com.solnenia.szt.model.response.ResponseUserRegistered;
import com.solnenia.szt.utils.CountDownButtonUtils;
import com.solnenia.szt.utils.EditTextUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PasswordValidator;
import com.solnenia.szt.utils.PhoneValidator;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edit_phoneNum)
    EditText   mEditPhoneNum;
    @BindView(R.id.btn_send)
    Button     mBtnSend;
    @BindView(R.id.edit_password)
    EditText   mEditPassword;
    @BindView(R.id.edit_yzm)
    EditText   mEditYzm;
    @BindView(R.id.text_user_agree)
    TextView   mTextUserAgree;
    @BindView(R.id.edit_password_re)
    EditText   mEditPasswordRe;
    @BindView(R.id.btn_commit)
    Button     mBtnCommit;

    /**
     * These are msg.what codes for mHandler. Every message this activity sends goes to that one
     * handler, so the four values only need to differ from each other.
     */
    private static final int SMS_SUCCESS = 1;
    private static final int SMS_FAIL = 2;
    private static final int REGISTER_SUCCESS = 3;
    private static final int REGISTER_FAIL = 4;

    /**
     * The no-argument Handler constructor ties the handler to the thread that builds the activity,
     * which is the main thread. handleMessage therefore runs where dialog dismissal, toasts and
     * navigation are allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 注册返回成功
                case REGISTER_SUCCESS:
                    // The commit branch passes the key "responseUserRegistered" to
                    // messageHaveBundle, and that key must stay in step with this read. If the
                    // Bundle has no "message" entry, the text falls back to an empty string.
                    ResponseUserRegistered responseUserRegistered = (ResponseUserRegistered) msg.getData().getSerializable("responseUserRegistered");
                    String register_message = msg.getData().getString("message", "");
                    LoadingDialog.dismiss();
                    ToastUtils.showSuccessToast(RegisterActivity.this, register_message);
                    ActivityNavigator.startActivity(RegisterActivity.this, LoginActivity.class, false);
                    break;
                // 注册返回失败
                case REGISTER_FAIL:
                    // The failure case and both SMS cases carry their text in msg.obj, as sent by
                    // messageNotHaveBundle, instead of in a Bundle.
                    String register_message_fail = (String) msg.obj;
                    LoadingDialog.dismiss();
                    ToastUtils.showWarningToast(RegisterActivity.this, register_message_fail);
                    break;
                // 发送验证码返回成功
                case SMS_SUCCESS:
                    String sms_message_success = (String) msg.obj;
                    LoadingDialog.dismiss();
                    ToastUtils.showSuccessToast(RegisterActivity.this, sms_message_success);
                    break;
                // 发送验证码返回失败
                case SMS_FAIL:
                    String sms_message_fail = (String) msg.obj;
                    LoadingDialog.dismiss();
                    ToastUtils.showWarningToast(RegisterActivity.this, sms_message_fail);
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The toolbar's right-side action goes straight to LoginActivity with the white back
        // drawable. It does no validation and does not wait for any request.
        ToolbarHelper.setRightText(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(RegisterActivity.this, LoginActivity.class, true);
            }
        }, R.drawable.title_back_white);
    }

    @OnClick({R.id.btn_commit, R.id.btn_send, R.id.text_user_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Checks run from the outside in: phone not empty, both passwords not empty, code
                // not empty, code length 6, phone valid, passwords equal, password rule. The first
                // failing check decides the outcome. For example, filled passwords with an empty
                // code show the empty-code toast, and the length is never tested. The passwords
                // and the code are trimmed, so " 123456 " counts as a six-character code.
                String RegisterPhoneNum = mEditPhoneNum.getText().toString();
                String RegisterPassword = mEditPassword.getText().toString().trim();
                String RegisterPasswordRe = mEditPasswordRe.getText().toString().trim();
                String RegisterYZM = mEditYzm.getText().toString().trim();
                if (EditTextUtils.allNotEmpty(RegisterPhoneNum)) {
                    if (EditTextUtils.allNotEmpty(RegisterPassword, RegisterPasswordRe)) {
                        if (EditTextUtils.allNotEmpty(RegisterYZM)) {
                            // Here this helper is applied to the verification code, not the phone
                            // number, with 6 as the required length.
                            if (PhoneValidator.hasExactLength(RegisterYZM, 6)) {
                                if (PhoneValidator.isValidPhone(RegisterPhoneNum)) {
                                    if (RegisterPassword.equals(RegisterPasswordRe)) {
                                        if (PasswordValidator.isValidPassword(RegisterPassword) && PasswordValidator.isValidPassword(RegisterPasswordRe)) {
                                            // 密码用 MD5 加密
                                            String RegisterMD5Password = SignUtils.md5Hex(RegisterPassword);
                                            // The dialog appears before the request so it covers
                                            // the wait. Both REGISTER_SUCCESS and REGISTER_FAIL
                                            // dismiss it in mHandler.
                                            LoadingDialog.show(this, "正在注册", true);
                                            // 注册接口请求
                                            RequestUserRegistered cloudUserRegistered = new RequestUserRegistered();
                                            // The sms type "0000" is the same one the send branch
                                            // uses when it requests the code. The entry type "MD5"
                                            // goes along with the hashed password set two lines
                                            // below.
                                            cloudUserRegistered.setSmsType("0000");
                                            cloudUserRegistered.setMobile(RegisterPhoneNum);
                                            cloudUserRegistered.setUserPwsd(RegisterMD5Password);
                                            cloudUserRegistered.setVerficationCode(RegisterYZM);
                                            cloudUserRegistered.setUserType("0");
                                            cloudUserRegistered.setEntryType("MD5");
                                            getHttpService().registerUser(cloudUserRegistered, new UserRegisteredListener() {
                                                @Override
                                                public void onSuccess(ResponseUserRegistered response, String message) {
                                                    // The callback only hands the response and text to
                                                    // mHandler and never updates views itself, so it
                                                    // works whatever thread the HTTP layer calls it on.
                                                    RunTouUIThreadUtils.messageHaveBundle(mHandler, REGISTER_SUCCESS, "responseUserRegistered", response, message);
                                                }

                                                @Override
                                                public void onError(int code, String message) {
                                                    RunTouUIThreadUtils.messageNotHaveBundle(mHandler, REGISTER_FAIL, message);
                                                }
                                            });
                                        }
                                    } else {
                                        ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "两次输入的密码不一致");
                                    }
                                }
                            } else {
                                ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "请输入6位验证码");
                            }
                        } else {
                            ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "验证码输入不能为空");
                        }
                    } else {
                        ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "密码不能为空");
                    }
                } else {
                    ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "请输入11位手机号码");
                }
                break;
            case R.id.btn_send:
                // Only a number that passes isValidPhone starts a send; any other input does
                // nothing, with no dialog, countdown or toast.
                String phone = mEditPhoneNum.getText().toString().trim();
                if (PhoneValidator.isValidPhone(phone)) {
                    LoadingDialog.show(this, "正在发送", true);
                    // The countdown starts before the request is made, and neither callback stops
                    // it, so it runs whether the send succeeds or fails.
                    CountDownButtonUtils.startCountDown(mBtnSend);
                    RequestCloudComnSmsSend smsRequest = new RequestCloudComnSmsSend();
                    smsRequest.setMobile(phone);
                    smsRequest.setSmsType("0000");
                    getHttpService().sendSms(smsRequest, new ComnSmsSendListener() {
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
            case R.id.text_user_agree:
                // The agreement text opens UserAgreeMentActivity without checking any input.
                ActivityNavigator.startActivity(this, UserAgreeMentActivity.class, true);
                break;
        }
    }
}
