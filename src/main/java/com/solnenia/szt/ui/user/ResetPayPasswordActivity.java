/*
 * Pay-password reset screen: the user asks for an SMS code, which goes to the mobile number in the
 * saved user info. The user then enters an ID number, a new six-character pay password twice and
 * the code, and confirms. The activity is itself the click listener for both buttons; initView
 * attaches it, and onClick branches on the view id. Each network callback only sends a Message to
 * mHandler, which shows the result as a toast and closes the screen after a successful reset. Only
 * the SMS branch shows LoadingDialog, and only the SMS cases dismiss it.
 */
package com.solnenia.szt.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.ComnSmsSendListener;
import com.solnenia.szt.listener.UserPayPwsdResetListener;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestUserPayPwsdReset;
import com.solnenia.szt.model.response.ResponseUserPayPwsdReset;
import com.solnenia.szt.utils.CountDownButtonUtils;
import com.solnenia.szt.utils.EditTextUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PhoneValidator;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class ResetPayPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_ID)
    EditText mIDEdite;
    @BindView(R.id.edit_NewPass)
    EditText newPassEdit;
    @BindView(R.id.edit_reNewPass)
    EditText reNewPassEdit;
    @BindView(R.id.edit_yzm)
    EditText verificationCodeEdit;
    @BindView(R.id.btn_send)
    Button sendVerificationCode;
    @BindView(R.id.btn_three)
    Button confirm;
    // 请求成功
    private static final int SMS_SUCCESS = 0;
    // 请求失败
    private static final int SMS_FAIL = 1;
    // 修改成功
    private static final int PAY_PASSWORD_RESET_SUCCESS = 2;
    // 修改失败
    private static final int PAY_PASSWORD_RESET_FAIL = 3;

    /**
     * The handler is built with the activity on the main thread, so messages from the callbacks
     * are handled where toasts and finish() can run. The codes 0 to 3 only need to be distinct
     * within this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_PASSWORD_RESET_SUCCESS:
                    // The reset request showed no loading dialog, so nothing is dismissed here
                    // before the screen closes.
                    ToastUtils.showSuccessToast(ResetPayPasswordActivity.this, "修改成功");
                    ResetPayPasswordActivity.this.finish();
                    break;
                case PAY_PASSWORD_RESET_FAIL:
                    // onError below stores the error text in the Bundle under "message". If that
                    // entry were absent, string concatenation would show "null" after the prefix.
                    Bundle data = msg.getData();
                    String messageString = data.getString("message");
                    ToastUtils.showWarningToast(ResetPayPasswordActivity.this, "修改失败：" + messageString);
                    break;
                case SMS_SUCCESS:
                    LoadingDialog.dismiss();
                    // The success toast uses a fixed string resource and ignores the server text,
                    // unlike SMS_FAIL, which shows msg.obj.
                    ToastUtils.showSuccessToast(ResetPayPasswordActivity.this, getString(R.string.sms_success));
                    break;
                case SMS_FAIL:
                    LoadingDialog.dismiss();
                    String sms_message_fail = (String) msg.obj;
                    ToastUtils.showWarningToast(ResetPayPasswordActivity.this, sms_message_fail);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        sendVerificationCode.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // The code is sent to the mobile number saved in PrefsStore's user info, not to
                // anything typed on this screen. If that number fails isValidPhone, nothing
                // happens.
                String mobile = PrefsStore.getUserInfo().getMobile();
                // 发送给绑定的手机号验证码
                if (PhoneValidator.isValidPhone(mobile)) {
                    LoadingDialog.show(this, "正在发送", true);
                    // The countdown starts before the request and neither callback stops it, so it
                    // runs even when the send fails.
                    CountDownButtonUtils.startCountDown(sendVerificationCode);
                    RequestCloudComnSmsSend smsRequest = new RequestCloudComnSmsSend();
                    smsRequest.setMobile(mobile);
                    smsRequest.setSmsType("0003");
                    getHttpService().sendSms(smsRequest, new ComnSmsSendListener() {
                        @Override
                        public void onSuccess(JsonResponseModel jsonResponseModel, String message) {
                            Message msg = new Message();
                            msg.what = SMS_SUCCESS;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onError(int code, String message) {
                            Message msg = new Message();
                            msg.what = SMS_FAIL;
                            msg.obj = message;
                            mHandler.sendMessage(msg);
                        }
                    });
                }
                break;
            case R.id.btn_three:
                // None of the fields is trimmed. Spaces count toward the six-character length and
                // go into the hash and the request; for example, " 12345" has length 6 and passes.
                String IdNo = mIDEdite.getText().toString();
                String newPass = newPassEdit.getText().toString();
                String reNewPass = reNewPassEdit.getText().toString();
                String verificationCode = verificationCodeEdit.getText().toString();
                // All four fields must be filled before anything else is checked. Next, both
                // passwords must be exactly 6 characters, and then they must be equal. For
                // example, "123456" and "123457" pass the length check but fail equality, which
                // shows the mismatch toast.
                if (EditTextUtils.allNotEmpty(IdNo, newPass, reNewPass, verificationCode)) {
                    if (newPass.length() == 6 && reNewPass.length() == 6) {
                        if (newPass.equals(reNewPass)) {
                            // Hashing reNewPass gives the same result as hashing newPass, because
                            // the two strings were just checked to be equal.
                            String MD5Pass = SignUtils.md5Hex(reNewPass);
                            RequestUserPayPwsdReset requestUserPayPwsdReset = new RequestUserPayPwsdReset();
                            // The user id comes from the saved user info rather than from any
                            // input, and the cert type is the fixed value "0000".
                            requestUserPayPwsdReset.setUserId(PrefsStore.getUserInfo().getUserId());
                            requestUserPayPwsdReset.setCertNo(IdNo);
                            requestUserPayPwsdReset.setPayPwsd(MD5Pass);
                            requestUserPayPwsdReset.setCertType("0000");
                            requestUserPayPwsdReset.setVerficationCode(verificationCode);
                            getHttpService().resetPayPassword(requestUserPayPwsdReset, new UserPayPwsdResetListener() {
                                @Override
                                public void onSuccess(ResponseUserPayPwsdReset responseUserPayPwsdReset, String message) {
                                    // Success carries no data, so a message holding only the code
                                    // is enough.
                                    mHandler.sendEmptyMessage(PAY_PASSWORD_RESET_SUCCESS);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    Message msg = new Message();
                                    msg.what = PAY_PASSWORD_RESET_FAIL;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("message", message);
                                    msg.setData(bundle);
                                    mHandler.sendMessage(msg);
                                }
                            });
                        } else {
                            ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "两次输入密码有误");
                        }
                    } else {
                        ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "支付密码长度必须为6位");
                    }
                }
                break;
        }
    }
}
