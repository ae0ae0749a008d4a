/*
 * Runs the login screen with two panels, one for mobile number and password and one for
 * certificate number and password, switched by two tabs with slide animations. A submit click
 * checks the inputs, builds a RequestUserLogin with the password passed through SignUtils.md5Hex,
 * and hands it to the HTTP service. The listener callbacks only post numbered messages to the
 * shared handler, and the handler does the UI work. It saves the returned user to PrefsStore and,
 * when the response has no certificate number, issues a verification query whose result chooses
 * between IndexActivity and CertificateActivity. PrefsStore is the shared state here: the query
 * reads the user id that the login step has just saved.
 */
package com.solnenia.szt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.common.utils.AppUtil;
import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserVerifiedQueryListener;
import com.solnenia.szt.listener.UserLoginListener;
import com.solnenia.szt.model.request.RequestUserLogin;
import com.solnenia.szt.model.request.RequestUserVerifiedQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.EditTextUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PhoneValidator;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ToastUtils;

/**
 * @ Describe 登陆页
 */
public class LoginActivity extends BaseActivity {


    /**
     * Tab that shows the phone panel; it is made unclickable while that panel is active, so only
     * the other tab responds.
     */
    @BindView(R.id.login_password)
    TextView mLoginPassword;
    @BindView(R.id.login_password_image)
    ImageView mLoginPasswordImage;
    @BindView(R.id.login_certificate)
    TextView mLoginCertificate;
    @BindView(R.id.login_certificate_image)
    ImageView mLoginCertificateImage;
    @BindView(R.id.edit_phoneNum_one)
    EditText mEditPhoneNumOne;
    @BindView(R.id.edit_phonePassword)
    EditText mEditPhonePassword;
    @BindView(R.id.btn_one)
    Button mBtnOne;
    /**
     * Panel with the phone-number inputs; after either tab is clicked, exactly one of it and
     * mLoginThree is visible.
     */
    @BindView(R.id.login_one)
    RelativeLayout mLoginOne;
    @BindView(R.id.edit_certificate)
    EditText mEditCertificate;
    @BindView(R.id.edit_certificatePassword)
    EditText mEditCertificatePassword;
    @BindView(R.id.btn_three)
    Button mBtnThree;
    @BindView(R.id.login_three)
    RelativeLayout mLoginThree;
    @BindView(R.id.tv_forgetPassword)
    TextView mTvForgetPassword;
    @BindView(R.id.text_86)
    TextView mText86;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forgetPassword_three)
    TextView mTvForgetPasswordThree;
    @BindView(R.id.tv_register_three)
    TextView mTvRegisterThree;
    @BindView(R.id.rela_phone)
    RelativeLayout mRelaPhone;

    // 登陆动画
    private Animation leftToLeftAnim, rightToLeftAnim, leftToRightAnim, leftToLeftInAnim;
    // 手机密码
    private String phonePassword;
    /**
     * Trimmed phone input from the last btn_one click; phonePassword above is overwritten with its
     * digest before sending, so after a request it no longer holds the typed text.
     */
    private String phoneNum;
    // 请求对象
    private RequestUserLogin loginRequest;
    /**
     * Status string from the last verification response, written and read only inside the
     * msgVerifiedQueryOk branch.
     */
    private String verifiedStatus;

    /**
     * 加载动画
     */
    private void loadAnimations() {
        // Loaded once from initView and reused by the tab clicks, which pair an entering animation
        // for the panel being shown with a leaving one for the panel being hidden.
        leftToLeftAnim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.slide_left_to_left);
        rightToLeftAnim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.slide_right_to_left);
        leftToRightAnim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.slide_left_to_right);
        leftToLeftInAnim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.slide_left_to_left_in);

    }

    private void handleUserInfo(ResponseUserInfo responseUserInfo) {
        responseUserInfo.getResultList();
    }

    /**
     * 认证查询
     * 如果认证查询不成功，跳转实名认证页
     */
    private void queryVerifiedStatus() {

        // 请求对象
        RequestUserVerifiedQuery query = new RequestUserVerifiedQuery();
        //赋值对象
        Log.i("tester", "query=" + PrefsStore.getUserInfo().getUserId());
        // Reads the user id back from PrefsStore, so the caller must have saved the login response
        // first; both handler branches save before calling here.
        query.setUserId(PrefsStore.getUserInfo().getUserId());
        // 发出请求（发出认证查询请求）
        getHttpService().queryUserVerified(query, new UserVerifiedQueryListener() {
            // Posts msgVerifiedQueryOk with the response stored under the key userVerifiedQuery,
            // which the handler reads back with the same key.
            public void onQuerySuccess(ResponseUserVerifiedQuery query, String message) {
                RunTouUIThreadUtils.messageHaveBundle(handler, msgVerifiedQueryOk, "userVerifiedQuery", query, message);
            }

            @Override
            public void onError(int code, String message) {
                // The error code is dropped and only the message is carried; the handler sends the
                // user to CertificateActivity on any error.
                RunTouUIThreadUtils.messageNotHaveBundle(handler, msgVerifiedQueryError, message);
            }

            @Override
            public void onSuccess(ResponseUserVerifiedQuery result, String message) {
                // Forwards to onQuerySuccess so both entry points post the same message.
                onQuerySuccess(result, message);
            }
        });

    }

    /**
     * Message codes dispatched by the handler switch, one ok/error pair per request; the values
     * must stay distinct or two branches would collide.
     */
    private final int msgPhoneLoginOk = 0;
    private final int msgPhoneLoginError = 1;
    private final int msgCertLoginOk = 2;
    private final int msgCertLoginError = 3;
    private final int msgVerifiedQueryOk = 4;
    private final int msgVerifiedQueryError = 5;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity, normally the main thread; every listener reports through it instead of
     * touching views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgPhoneLoginOk:
                    LoadingDialog.dismiss();
                    Bundle data = msg.getData();
                    // The key must match the one used in the phone listener below; a different
                    // spelling would yield null here.
                    ResponseUserInfo responseUserInfo = (ResponseUserInfo) data.getSerializable("phone_responseUserInfo");
                    //保存userInfo到PrefsStore
                    PrefsStore.saveUserInfo(responseUserInfo);
                    Log.i("login_userid", "--------userInfo:" + responseUserInfo.getUserId());
                    Log.i("login_userid", "---------SPUtils_getUserInfo:" + PrefsStore.getUserInfo().getUserId());
                    // A null or empty certificate number lets the verification query decide the
                    // next screen; for example, a response with certNo "" calls
                    // queryVerifiedStatus, while any non-empty value goes straight to
                    // IndexActivity.
                    if (TextUtils.isEmpty(responseUserInfo.getCertNo()) ) {
                        queryVerifiedStatus();
                    } else {
                        ActivityNavigator.startActivity(LoginActivity.this, IndexActivity.class, false);
                    }
                    handleUserInfo(responseUserInfo);
                    break;
                case msgPhoneLoginError:
                    LoadingDialog.dismiss();
                    String errorMessage = (String) msg.obj;
                    ToastUtils.showWarningToast(LoginActivity.this, errorMessage);
                    break;
                case msgCertLoginOk:
                    LoadingDialog.dismiss();
                    Bundle bundle = msg.getData();
                    // The key is spelled exactly as in the certificate listener, so both must
                    // change together.
                    ResponseUserInfo certUserInfo = (ResponseUserInfo) bundle.getSerializable("certificcate_responseUserInfo");

                    //保存userInfo到PrefsStore
                    PrefsStore.saveUserInfo(certUserInfo);
                    if (TextUtils.isEmpty(certUserInfo.getCertNo())) {
                        queryVerifiedStatus();
                    } else {
                        // Unlike the phone branch, this path passes certificate_status "00" to
                        // IndexActivity and finishes this activity itself.
                        Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
                        intent.putExtra("certificate_status", "00");
                        startActivity(intent);
                        finish();
                    }
                    handleUserInfo(certUserInfo);
                    break;
                case msgCertLoginError:
                    LoadingDialog.dismiss();
                    String error = (String) msg.obj;
                    ToastUtils.showWarningToast(LoginActivity.this, error);
                    break;
                case msgVerifiedQueryOk:
                    Bundle verifiedData = msg.getData();
                    ResponseUserVerifiedQuery responseUserVerifiedQuery
                            = (ResponseUserVerifiedQuery) verifiedData.getSerializable("userVerifiedQuery");
                    // Routing by status: "09" opens CertificateActivity with a warning toast,
                    // while "00", any other non-empty value, and a null or empty status all open
                    // IndexActivity.
                    verifiedStatus = responseUserVerifiedQuery.getVerifiedStatus();
                    if (!TextUtils.isEmpty(verifiedStatus)) {
                        if (verifiedStatus.equals("00")) {
                            //认证成功，跳转到首页
                            ActivityNavigator.startActivity(LoginActivity.this, IndexActivity.class, false);
                        } else if (verifiedStatus.equals("09")) {
                            ActivityNavigator.startActivity(LoginActivity.this, CertificateActivity.class, false);
                            ToastUtils.showWarningToast(LoginActivity.this,"实名认证失败");

                        } else {
                            ActivityNavigator.startActivity(LoginActivity.this, IndexActivity.class, false);
                        }

                    } else {
                        ActivityNavigator.startActivity(LoginActivity.this, IndexActivity.class, false);
                    }

                    break;
                // Any query failure, whatever its code, sends the user to real-name certification.
                case msgVerifiedQueryError:
                    //认证查询不成功
                    ActivityNavigator.startActivity(LoginActivity.this, CertificateActivity.class, false);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Only prepares the animations; the tab handlers rely on them being loaded before any
        // click.
        loadAnimations();
    }

    @OnClick({R.id.btn_three, R.id.login_password, R.id.login_certificate, R.id.btn_one, R.id.tv_forgetPassword,
            R.id.tv_register, R.id.tv_forgetPassword_three, R.id.tv_register_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_three:
                //证件号码登陆按钮
                String certNo = mEditCertificate.getText().toString().trim();
                String certPassword = mEditCertificatePassword.getText().toString().trim();
                // Both fields must be non-empty after trimming; otherwise the click does nothing
                // and shows no message.
                if (EditTextUtils.allNotEmpty(certNo, certPassword)) {
                    String md5Password = SignUtils.md5Hex(certPassword);
                    LoadingDialog.show(LoginActivity.this, "正在登录中", true);
                    loginRequest = new RequestUserLogin();
                    //0 手机号码登陆 1 证件号码登陆
                    loginRequest.setLoginType("1");
                    // Certificate login sends an empty mobile, mirroring the phone branch, which
                    // sends an empty certNo; the other fixed fields are the same in both.
                    loginRequest.setMobile("");
                    loginRequest.setUserPwsd(md5Password);
                    // 密码类型：0 登陆密码
                    loginRequest.setPwsdType("0");
                    // 加密方式：MD5
                    loginRequest.setEntryType("MD5");
                    // 用户类型
                    loginRequest.setUserType("00");
                    // 证件号码
                    loginRequest.setCertNo(certNo);
                    loginRequest.setCertType("0000");
                    // Each attempt replaces loginRequest with a fresh object; the result comes
                    // back as msgCertLoginOk or msgCertLoginError.
                    getHttpService().userLogin(loginRequest, new UserLoginListener() {
                        public void onLoginSuccess(ResponseUserInfo responseUserInfo, String message) {
                            RunTouUIThreadUtils.messageHaveBundle(handler, msgCertLoginOk, "certificcate_responseUserInfo", responseUserInfo, message);
                        }

                        @Override
                        public void onError(int code, String message) {
                            RunTouUIThreadUtils.messageNotHaveBundle(handler, msgCertLoginError, message);
                        }

                        @Override
                        public void onSuccess(ResponseUserInfo result, String message) {
                            onLoginSuccess(result, message);
                        }
                    });
                }
                break;

            case R.id.login_password:
                //手机号码登陆
                mLoginOne.setVisibility(View.VISIBLE);
                mLoginThree.setVisibility(View.GONE);
                // Phone tab: shows mLoginOne, hides mLoginThree, swaps the indicator images, and
                // leaves only the certificate tab clickable.
                mLoginOne.startAnimation(leftToLeftInAnim);
                mLoginThree.startAnimation(leftToRightAnim);
                mLoginCertificateImage.setVisibility(View.GONE);
                mLoginPasswordImage.setVisibility(View.VISIBLE);
                mLoginPassword.setClickable(false);
                mLoginCertificate.setClickable(true);
                break;

            case R.id.login_certificate:
                //证件号码登陆
                mLoginOne.setVisibility(View.GONE);
                mLoginThree.setVisibility(View.VISIBLE);
                // Certificate tab: the mirror image of the phone tab, using the other pair of
                // animations.
                mLoginOne.startAnimation(leftToLeftAnim);
                mLoginThree.startAnimation(rightToLeftAnim);
                mLoginPasswordImage.setVisibility(View.GONE);
                mLoginCertificateImage.setVisibility(View.VISIBLE);
                mLoginPassword.setClickable(true);
                mLoginCertificate.setClickable(false);
                break;

            case R.id.btn_one:
                //手机号码登陆按钮
                phoneNum = mEditPhoneNumOne.getText().toString().trim();
                phonePassword = mEditPhonePassword.getText().toString().trim();
                // Checks run in order: empty phone, empty password, then PhoneValidator. The first
                // two show a toast through the application context; a number the validator rejects
                // stops here with no request sent and no message.
                boolean phoneFlag = EditTextUtils.allNotEmpty(phoneNum);
                if (phoneFlag) {
                    boolean passwordFlag = EditTextUtils.allNotEmpty(phonePassword);
                    if (passwordFlag) {
                        //手机号验证通过，调用初始化登陆
                        if (PhoneValidator.isValidPhone(phoneNum)) {
                            //登陆密码加密
                            phonePassword = SignUtils.md5Hex(phonePassword);
                            // Logs only a fixed marker, not the password or its digest.
                            Log.i("phonePassWord", "phonePassWord====>encrypted");
                            LoadingDialog.show(LoginActivity.this, "正在登录中", true);
                            loginRequest = new RequestUserLogin();
                            //0 手机号码登陆 1 证件号码登陆
                            loginRequest.setLoginType("0");
                            loginRequest.setMobile(phoneNum);
                            loginRequest.setUserPwsd(phonePassword);
                            // 密码类型：0 登陆密码
                            loginRequest.setPwsdType("0");
                            // 加密方式：MD5
                            loginRequest.setEntryType("MD5");
                            // 用户类型
                            loginRequest.setUserType("00");
                            loginRequest.setCertNo("");
                            loginRequest.setCertType("0000");
                            // Results come back as msgPhoneLoginOk or msgPhoneLoginError, and the
                            // success bundle uses the phone_responseUserInfo key.
                            getHttpService().userLogin(loginRequest, new UserLoginListener() {
                                public void onLoginSuccess(ResponseUserInfo responseUserInfo, String message) {
                                    AppUtil.print("LoginActivity===>login success");
                                    RunTouUIThreadUtils.messageHaveBundle(handler, msgPhoneLoginOk, "phone_responseUserInfo", responseUserInfo, message);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    RunTouUIThreadUtils.messageNotHaveBundle(handler, msgPhoneLoginError, message);
                                }

                                @Override
                                public void onSuccess(ResponseUserInfo result, String message) {
                                    onLoginSuccess(result, message);
                                }
                            });
                        }
                    } else {
                        ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "密码不能为空");
                    }

                } else {
                    ToastUtils.showWarningToast(MyApplication.getInstance().getContext(), "手机号码不能为空");
                }
                break;

            // Each panel has its own forgot-password and register links, and each pair opens the
            // same activity; these pass true where the post-login jumps pass false.
            case R.id.tv_forgetPassword:
                //忘记密码
                ActivityNavigator.startActivity(this, ResetUserPasswordActivity.class, true);
                break;

            case R.id.tv_register:
                //注册
                ActivityNavigator.startActivity(this, RegisterActivity.class, true);
                break;

            case R.id.tv_forgetPassword_three:
                //忘记密码
                ActivityNavigator.startActivity(this, ResetUserPasswordActivity.class, true);
                break;

            case R.id.tv_register_three:
                //注册
                ActivityNavigator.startActivity(this, RegisterActivity.class, true);
                break;
        }
    }


}
