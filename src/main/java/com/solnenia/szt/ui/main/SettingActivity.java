/*
 * Shows the user's profile and lets them edit e-mail, QQ and WeChat, or log out. initView sets up
 * the toolbar and icons and then calls loadUserInfo. Each server reply (from the profile load,
 * from the edit submitted by the toolbar's right text, and from the logout confirmed in a dialog)
 * becomes a message code that handler processes: it fills fields, shows toasts, dismisses the
 * loading dialog, and finishes or navigates. The user id for every request comes from the profile
 * stored in PrefsStore.
 */
package com.solnenia.szt.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserLoginOutListener;
import com.solnenia.szt.listener.UserInfoModifyListener;
import com.solnenia.szt.listener.UserInfoListener;
import com.solnenia.szt.model.request.RequestUserInfoModify;
import com.solnenia.szt.model.request.RequestUserInfoQuery;
import com.solnenia.szt.model.request.RequestUserLoginOut;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.user.LoginActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.DrawableTextHelper;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class SettingActivity extends BaseActivity {
    /**
     * Values for Message.what. Each network callback posts one of them and handleMessage switches
     * on them, so they must stay distinct.
     */
    private final int msgLogoutSuccess = 0;
    private final int msgLogoutError = 1;
    private final int msgModifySuccess = 2;
    private final int msgModifyError = 3;
    private final int msgLoadUserInfo = 4;
    /**
     * A failed profile load shows its message and leaves the fields empty.
     */
    private final int msgLoadUserInfoError = 5;

    @BindView(R.id.rela_name)
    RelativeLayout mRelaName;
    @BindView(R.id.rela_certificate)
    RelativeLayout mRelaCertificate;
    @BindView(R.id.rela_sex)
    RelativeLayout mRelaSex;
    @BindView(R.id.rela_mail)
    RelativeLayout mRelaMail;
    @BindView(R.id.rela_qq)
    RelativeLayout mRelaQq;
    @BindView(R.id.rela_wx)
    RelativeLayout mRelaWx;
    @BindView(R.id.edit_mail)
    EditText mEditMail;
    @BindView(R.id.edit_qq)
    EditText mEditQq;
    @BindView(R.id.edit_wx)
    EditText mEditWx;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_certificate)
    TextView mTextCertificate;
    @BindView(R.id.text_sex)
    TextView mTextSex;
    @BindView(R.id.text_mail)
    TextView mTextMail;
    @BindView(R.id.text_qq)
    TextView mTextQq;
    @BindView(R.id.text_wx)
    TextView mTextWx;
    @BindView(R.id.text_icon_name)
    TextView mTextIconName;
    @BindView(R.id.text_icon_certificate)
    TextView mTextIconCertificate;
    @BindView(R.id.text_icon_sex)
    TextView mTextIconSex;

    /**
     * Last profile received from the server, set when msgLoadUserInfo is handled.
     */
    private ResponseUserInfo userInfo;
    private Dialog dialog;

    /**
     * Created with the activity on the main thread, so every case may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // After a successful logout the login screen is opened, an ACTION_MAIN broadcast
                // is sent and PrefsStore is cleared, so the stored user info and its id are gone
                // afterwards.
                case msgLogoutSuccess:
                    String msgLogoutSuccessStr = (String) msg.obj;
                    LoadingDialog.dismiss();
                    ToastUtils.showSuccessToast(SettingActivity.this, msgLogoutSuccessStr);
                    ActivityNavigator.startActivity(SettingActivity.this, LoginActivity.class, false);
                    sendBroadcast(new Intent(Intent.ACTION_MAIN));
                    PrefsStore.clearAll();
                    break;
                case msgLogoutError:
                    String msgLogoutErrorStr = (String) msg.obj;
                    LoadingDialog.dismiss();
                    ToastUtils.showWarningToast(SettingActivity.this, msgLogoutErrorStr);
                    break;
                // A successful edit closes the screen. A failed one, in the next case, keeps it
                // open with the typed values so the user can submit again.
                case msgModifySuccess:
                    String msgModifySuccessStr = (String) msg.obj;
                    LoadingDialog.dismiss();
                    ToastUtils.showSuccessToast(SettingActivity.this, msgModifySuccessStr);
                    finish();
                    break;
                case msgModifyError:
                    String msgModifyErrorStr = (String) msg.obj;
                    LoadingDialog.dismiss();
                    ToastUtils.showWarningToast(SettingActivity.this, msgModifyErrorStr);
                    break;
                case msgLoadUserInfo:
                    // The profile arrives in the message's Bundle under the key "userInfo", not in
                    // obj. A null profile leaves every field untouched.
                    userInfo = (ResponseUserInfo) msg.getData().getSerializable("userInfo");
                    if (null != userInfo) {
                        // The name is shown through NetworkUtils.maskName, while the certificate
                        // number is shown as received.
                        String name = NetworkUtils.maskName(userInfo.getUserName());
                        mTextCertificate.setText(userInfo.getCertNo());
                        mTextName.setText(name);
                        // Sex "00" shows 女; every other value, including an empty string, shows 男.
                        if (userInfo.getUserSex().equals("00")) {
                            mTextSex.setText("女");
                        } else {
                            mTextSex.setText("男");
                        }
                        // Pre-fills the editable fields, so submitting without changes sends the
                        // current values back.
                        mEditWx.setText(userInfo.getUserWeChat());
                        mEditQq.setText(userInfo.getUserQQ());
                        mEditMail.setText(userInfo.getUserEmail());
                    }
                    break;
                case msgLoadUserInfoError:
                    ToastUtils.showWarningToast(SettingActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Queries the profile for the stored user id. The listener's callbacks touch no views
     * themselves; they forward the result or the error to the handler.
     */
    private void loadUserInfo() {
        RequestUserInfoQuery request = new RequestUserInfoQuery();
        request.setUserId(PrefsStore.getUserInfo().getUserId());
        getHttpService().queryUserInfo(request, new UserInfoListener() {
            // An extra method of this listener, reached only through onSuccess.
            public void onUserInfoLoaded(ResponseUserInfo responseUserInfo, String msg) {
                // Puts the profile in a Bundle under "userInfo", the key the msgLoadUserInfo case
                // reads.
                RunTouUIThreadUtils.messageHaveBundle(handler, msgLoadUserInfo, "userInfo", responseUserInfo, msg);
            }

            @Override
            public void onError(int errorCode, String message) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, msgLoadUserInfoError, message);
            }

            @Override
            public void onSuccess(ResponseUserInfo result, String msg) {
                onUserInfoLoaded(result, msg);
            }
        });
    }

    /**
     * Asks for confirmation before logging out. It builds a dialog from item_dialog_promit with
     * confirm and cancel buttons and shows it through DialogUtils.
     */
    @OnClick(R.id.btn_logout)
    public void onViewClicked() {
        View view = View.inflate(this, R.layout.item_dialog_promit, null);
        Button positive = (Button) view.findViewById(R.id.dialog_positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm dialog is closed before the loading dialog opens, so only one dialog
                // is on screen while the request runs.
                DialogUtils.dismissDialog();
                LoadingDialog.show(SettingActivity.this, "正在退出", true);
                RequestUserLoginOut request = new RequestUserLoginOut();
                request.setUserId(PrefsStore.getUserInfo().getUserId());
                getHttpService().userLogout(request, new UserLoginOutListener() {
                    // These callbacks build their Message by hand and put the text in obj, which
                    // both logout cases cast to String.
                    public void onLoggedOut(JsonResponseModel response, String msg) {
                        Message message = new Message();
                        message.what = msgLogoutSuccess;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Message msg = new Message();
                        msg.what = msgLogoutError;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(JsonResponseModel result, String msg) {
                        onLoggedOut(result, msg);
                    }
                });
            }
        });
        Button negative = (Button) view.findViewById(R.id.dialog_cancel);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog();
            }
        });
        TextView mTextMessage = (TextView) view.findViewById(R.id.message);
        mTextMessage.setText("确定要退出登录吗");
        dialog = DialogUtils.showDialog(SettingActivity.this, view, true, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ToolbarHelper.setRightText(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until one of the modify cases in the handler
                // dismisses it.
                LoadingDialog.show(SettingActivity.this, "正在提交中", false);
                // The fields are read as typed, with no checks, so an empty field is sent as an
                // empty string.
                String mail = mEditMail.getText().toString();
                String qq = mEditQq.getText().toString();
                String wx = mEditWx.getText().toString();
                RequestUserInfoModify request = new RequestUserInfoModify();
                request.setUserId(PrefsStore.getUserInfo().getUserId());
                request.setUserEmail(mail);
                request.setUserWeChat(wx);
                request.setUserQQ(qq);
                getHttpService().modifyUserInfo(request, new UserInfoModifyListener() {
                    public void onInfoModified(JsonResponseModel jsonResponseModel, String msg) {
                        RunTouUIThreadUtils.messageNotHaveBundle(handler, msgModifySuccess, msg);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        RunTouUIThreadUtils.messageNotHaveBundle(handler, msgModifyError, message);
                    }

                    @Override
                    public void onSuccess(JsonResponseModel result, String msg) {
                        onInfoModified(result, msg);
                    }
                });
            }
        }, R.drawable.title_back_white);
        // Each icon is drawn left of its label, sized by dimen_45_dip in both width and height.
        // getDimension returns pixels as a float, and the cast truncates it to int.
        DrawableTextHelper.setDrawableLeft(SettingActivity.this, R.drawable.icon_setting_name, mTextIconName, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(SettingActivity.this, R.drawable.icon_setting_certificate, mTextIconCertificate, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(SettingActivity.this, R.drawable.icon_setting_sex, mTextIconSex, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(SettingActivity.this, R.drawable.icon_setting_mail, mTextMail, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(SettingActivity.this, R.drawable.icon_setting_qq, mTextQq, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(SettingActivity.this, R.drawable.icon_setting_wx, mTextWx, (int) getResources().getDimension(R.dimen.dimen_45_dip),
                (int) getResources().getDimension(R.dimen.dimen_45_dip));
        // The profile load runs last, after every view is set up, because its reply writes into
        // those views.
        loadUserInfo();
    }
}
