/*
 * Shows the account security settings screen, with entries for changing the login password,
 * changing or resetting the payment password, verifying the payment password, and a logout button.
 * The three payment entries are gated by the real-name certification status that initView reads
 * from PrefsStore. That status either opens the target screen or shows a dialog built by
 * showCertificationDialog or showNoticeDialog. The user-info query on each onResume and the logout
 * request both post a message with a what code to messageHandler, which does all the UI work: the
 * query result sets wayState, and a successful logout opens the login screen, broadcasts
 * ACTION_MAIN and clears PrefsStore.
 */
package com.solnenia.szt.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserLoginOutListener;
import com.solnenia.szt.listener.UserInfoListener;
import com.solnenia.szt.model.request.RequestUserInfoQuery;
import com.solnenia.szt.model.request.RequestUserLoginOut;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.user.CertificateActivity;
import com.solnenia.szt.ui.user.FixLoginPassWordActivity;
import com.solnenia.szt.ui.user.FixPayPassWordActivity;
import com.solnenia.szt.ui.user.LoginActivity;
import com.solnenia.szt.ui.user.ResetPayPasswordActivity;
import com.solnenia.szt.ui.user.VertifyPayPassWordActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class FixPassWordSettingActivity extends BaseActivity {
    @BindView(R.id.rela_fix)
    RelativeLayout mRelaFix;
    @BindView(R.id.rela_fixPay)
    RelativeLayout mRelaFixPay;
    @BindView(R.id.rela_rePay)
    RelativeLayout mRelaRePay;
    @BindView(R.id.rela_protectPass)
    RelativeLayout mRelaProtectPass;
    @BindView(R.id.rela_picPass)
    RelativeLayout mRelaPicPass;
    @BindView(R.id.rela_picNum)
    RelativeLayout mRelaPicNum;
    @BindView(R.id.switch_pass)
    Switch mSwitchPass;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    /**
     * Certification status, read once in initView and not re-read in onResume, so a change made on
     * another screen appears only when this activity is created again. Empty or null means no
     * certification, and "09", "00" and any other value select the branches in onViewClicked.
     */
    private String payAuditStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_pass_word_setting;
    }

    @Override
    public void initView() {
        payAuditStatus = PrefsStore.getCertificateStatus();
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first show, so the secret way text is
        // refreshed after coming back from any screen opened here.
        loadUserInfo();
    }

    /**
     * One handler for every bound click; it dispatches on the view id.
     */
    @OnClick({R.id.rela_fix, R.id.rela_fixPay, R.id.rela_rePay, R.id.rela_picPass, R.id.rela_picNum, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_fix:
                ActivityNavigator.startActivity(this, FixLoginPassWordActivity.class, true);
                break;
            case R.id.rela_fixPay:
                // Four-way gate on the status: empty offers certification, "09" (audit failed)
                // also offers certification, "00" opens the target screen, and any other value
                // shows a notice with no buttons. For example, status "01" falls through to the
                // notice.
                if (TextUtils.isEmpty(payAuditStatus)) {
                    showCertificationDialog("您还未设置支付密码，请通过实名认证进行设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityNavigator.startActivity(FixPassWordSettingActivity.this, CertificateActivity.class, true);
                        }
                    });
                } else {
                    // equals is called on the status here, so the isEmpty check above must come
                    // first to keep a null status from reaching it.
                    if (payAuditStatus.equals("09")) {
                        showCertificationDialog("您的实名认证审核失败，暂时无法修改", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityNavigator.startActivity(FixPassWordSettingActivity.this, CertificateActivity.class, true);
                            }
                        });
                    } else if (payAuditStatus.equals("00")) {
                        ActivityNavigator.startActivity(FixPassWordSettingActivity.this, FixPayPassWordActivity.class, true);
                    } else {
                        showNoticeDialog("实名认证正在审核中，暂时无法进行修改", null);
                    }

                }
                break;

            case R.id.rela_rePay:
                // Same gate as rela_fixPay and rela_picPass; a change to the status rules must be
                // made in all three places.
                if (TextUtils.isEmpty(payAuditStatus)) {
                    showCertificationDialog("您还未设置支付密码，请通过实名认证进行设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityNavigator.startActivity(FixPassWordSettingActivity.this, CertificateActivity.class, true);
                        }
                    });
                } else {
                    if (payAuditStatus.equals("09")) {
                        showCertificationDialog("您的实名认证审核失败，暂时无法修改", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityNavigator.startActivity(FixPassWordSettingActivity.this, CertificateActivity.class, true);
                            }
                        });
                    } else if (payAuditStatus.equals("00")) {
                        ActivityNavigator.startActivity(FixPassWordSettingActivity.this, ResetPayPasswordActivity.class, true);
                    } else {
                        showNoticeDialog("实名认证正在审核中，暂时无法进行修改", null);
                    }
                }
                break;
            case R.id.rela_picPass:
                if (TextUtils.isEmpty(payAuditStatus)) {
                    showCertificationDialog("您还未设置支付密码，请通过实名认证进行设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityNavigator.startActivity(FixPassWordSettingActivity.this, CertificateActivity.class, true);
                        }
                    });
                } else {
                    if (payAuditStatus.equals("09")) {
                        showCertificationDialog("您的实名认证审核失败，暂时无法修改", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityNavigator.startActivity(FixPassWordSettingActivity.this, CertificateActivity.class, true);
                            }
                        });
                    } else if (payAuditStatus.equals("00")) {
                        ActivityNavigator.startActivity(FixPassWordSettingActivity.this, VertifyPayPassWordActivity.class, true);
                    } else {
                        showNoticeDialog("实名认证正在审核中，暂时无法进行修改", null);
                    }

                }
                break;
            case R.id.btn_logout:
                // The loading dialog stays up until messageHandler handles what 2 or 3, both of
                // which dismiss it.
                LoadingDialog.show(this, "正在退出", true);
                RequestUserLoginOut requestUserLoginOut = new RequestUserLoginOut();
                // getUserInfo() is dereferenced directly, so PrefsStore must hold a user object
                // whenever logout is pressed.
                requestUserLoginOut.setUserId(PrefsStore.getUserInfo().getUserId());
                getHttpService().userLogout(requestUserLoginOut, new UserLoginOutListener() {
                    @Override
                    public void onSuccess(JsonResponseModel data, String message) {
                        handleResponse(data, message);
                    }

                    @Override
                    public void onError(int retcode, String retmsg) {
                        // Failure goes to what 3, which dismisses the loading dialog and shows
                        // retmsg as a warning toast.
                        RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, 3, retmsg);
                    }

                    public void handleResponse(JsonResponseModel jsonResponseModel, String message) {
                        // message is passed through and shown as the success toast text.
                        RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, 2, message);
                    }
                });
                break;
        }
    }

    /**
     * Queries the server for the current user and hands the ResponseUserInfo to messageHandler as
     * what 4, under bundle key "userInfo", or the error text as what 5. No loading dialog is shown
     * for this request.
     */
    private void loadUserInfo() {
        RequestUserInfoQuery requestUserInfoQuery = new RequestUserInfoQuery();
        requestUserInfoQuery.setUserId(PrefsStore.getUserInfo().getUserId());
        getHttpService().queryUserInfo(requestUserInfoQuery, new UserInfoListener() {
            @Override
            public void onSuccess(ResponseUserInfo data, String msg) {
                handleUserInfo(data, msg);
            }

            @Override
            public void onError(int retcode, String retmsg) {
                RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, 5, retmsg);
            }


            public void handleUserInfo(ResponseUserInfo info, String retmsg) {
                // The key "userInfo" must match the one read in handleMessage case 4, which reads
                // the object back from the Bundle with getSerializable.
                RunTouUIThreadUtils.messageHaveBundle(messageHandler, 4, "userInfo", info, retmsg);
            }
        });
    }

    /**
     * Builds a prompt from item_dialog_promit with the given text, a "go to certification"
     * positive button that runs listener, and a cancel button that dismisses the dialog. The
     * buttons are configured after DialogUtils.showDialog, which works because they belong to the
     * same inflated view that is being shown.
     */
    private void showCertificationDialog(String content, View.OnClickListener listener) {
        View dialogView = View.inflate(FixPassWordSettingActivity.this, R.layout.item_dialog_promit, null);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        message.setText(content);
        DialogUtils.showDialog(FixPassWordSettingActivity.this, dialogView, true, true);
        Button positiveButton = (Button) dialogView.findViewById(R.id.dialog_positive);
        positiveButton.setText("前往认证");
        if (listener != null) {
            // A null listener leaves the positive button without a click handler, so pressing it
            // does nothing.
            positiveButton.setOnClickListener(listener);
        }
        Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Uses the same layout as showCertificationDialog but hides both buttons, so only the text is
     * displayed; the listeners are still attached to the hidden buttons.
     */
    private void showNoticeDialog(String content, View.OnClickListener listener) {
        View dialogView = View.inflate(FixPassWordSettingActivity.this, R.layout.item_dialog_promit, null);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        message.setText(content);
        DialogUtils.showDialog(FixPassWordSettingActivity.this, dialogView, true, true);
        Button positiveButton = (Button) dialogView.findViewById(R.id.dialog_positive);
        positiveButton.setVisibility(View.GONE);
        if (listener != null) {
            positiveButton.setOnClickListener(listener);
        }
        Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor during field initialization, so it runs on
     * the looper of the thread that constructs the activity, the main thread. The network
     * callbacks post here so that only this code touches views. The codes the callbacks post are:
     * 2 logout success, 3 logout error, 4 user info, 5 query error.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDialog.dismiss();
                    String retMsg = (String) msg.obj;
                    ToastUtils.showWarningToast(FixPassWordSettingActivity.this, retMsg);

                    break;
                case 1:
                    LoadingDialog.dismiss();
                    DialogUtils.dismissDialog();
                    ActivityNavigator.startActivity(FixPassWordSettingActivity.this, SelectPassWordSettingActivity.class, true);
                    break;
                case 2:
                    LoadingDialog.dismiss();
                    String successMsg = (String) msg.obj;
                    ToastUtils.showSuccessToast(FixPassWordSettingActivity.this, successMsg);
                    ActivityNavigator.startActivity(FixPassWordSettingActivity.this, LoginActivity.class, false);
                    // IndexActivity registers finishReceiver for this ACTION_MAIN broadcast, so
                    // the main screen finishes behind the login screen started just above.
                    Intent mainAction = new Intent(Intent.ACTION_MAIN);
                    sendBroadcast(mainAction);
                    PrefsStore.clearAll();
                    break;
                case 3:
                    LoadingDialog.dismiss();
                    String retmsg = (String) msg.obj;
                    ToastUtils.showWarningToast(FixPassWordSettingActivity.this, retmsg);
                    break;
                case 4:
                    Bundle data = msg.getData();
                    ResponseUserInfo responseUserInfo = (ResponseUserInfo) data.getSerializable("userInfo");
                    String secretSwitch = responseUserInfo.getSecretSwitch();
                    String way = responseUserInfo.getSecretWay();
                    // secretSwitch "01" means on and picks the label by secretWay: "01" gives the
                    // digital label, "00" the gesture label, and any other way leaves the text
                    // unchanged. "00" shows closed, and every other value shows not set. For
                    // example, switch "01" with way "00" shows the gesture label.
                    if (secretSwitch.equals("01")){
                        switch (way){
                            case "01":
                                wayState.setText("数字密保");
                                break;
                            case "00":
                                wayState.setText("手势密保");
                                break;
                        }

                    }else if (secretSwitch.equals("00")){
                        wayState.setText("已经关闭");
                    }else {
                        wayState.setText("未设置");
                    }
                    break;
                case 5:
                    // Query errors only show a toast, because no loading dialog was shown for the
                    // query.
                    String queryErrorMsg = (String) msg.obj;
                    ToastUtils.showWarningToast(FixPassWordSettingActivity.this, queryErrorMsg);
                    break;
            }
        }
    };
    /**
     * Bound by the view binding like the fields at the top of the class; handleMessage case 4
     * writes the secret way state into it.
     */
    @BindView(R.id.tv_way_state)
    TextView wayState;
    private final int digitalSecretCode = 4;
    private final int gestureSecretCode = 5;
    private int secretWayCode = 1;
}
