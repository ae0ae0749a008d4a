/*
 * Lets the user choose how the app's secret is kept (none, a number password or a gesture
 * password) and sends the choice to the server. Choosing none saves at once through
 * saveSecretSetting. Choosing number or gesture opens the matching screen, and a gesture that
 * comes back through theGestureResult is saved the same way. Server callbacks go through handler,
 * which dismisses the loading dialog and, on success, writes the new way into the stored user info
 * before closing the screen.
 */
package com.solnenia.szt.ui.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserSecretSetListener;
import com.solnenia.szt.model.request.RequestUserSecretSet;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserSecretSet;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.GestureLockController;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class SelectPassWordSettingActivity extends BaseActivity implements GestureLockController.GestureResultListener {
    private int selectedPasswordType = 0;   //选择的密码保存方式  0:不设置密码 1:数字密码  2:手势密码
    private int lastPasswordType = 0;


    @OnClick({R.id.rela_no_password, R.id.rela_num_password, R.id.rela_gesture_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_no_password:
                // Only this branch shows the loading dialog, because only this branch calls the
                // server straight away; the handler dismisses it on both success and error.
                LoadingDialog.show(this, "正在设置....", false);
                // Switch "00" with a null way sends neither password, and the handler then stores
                // that null way in the user info.
                saveSecretSetting("00", null, null, null);
                selectedPasswordType = 0;
                break;
            case R.id.rela_num_password:
                selectedPasswordType = 1;
                ActivityNavigator.startActivity(this, AddNumPasswordActivity.class, false);
                break;
            case R.id.rela_gesture_password:
                selectedPasswordType = 2;
                ActivityNavigator.startActivity(this, AddGesturePassWordActivity.class, true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_setting_select;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
    }

    @Override
    public void theGestureResult(String password) {
        // Switch "01" with way "00" marks a gesture password, so only the picture password field
        // is filled.
        saveSecretSetting("01", "00", null, password);
    }

    /**
     * The way is sent only when the switch is "01". Way "01" fills the number password and way
     * "00" the picture password; any other way leaves both unset. For example, ("01", "01",
     * "1234", null) sends the switch, the way and the number password only.
     */
    public void saveSecretSetting(String secretSwitch, final String secretWay, String numPassword, String picPassword) {
        RequestUserSecretSet request = new RequestUserSecretSet();
        request.setUserId(PrefsStore.getUserInfo().getUserId());
        request.setSecretSwitch(secretSwitch);
        Log.e("xiaoming", "------SecretWay-----way-----" + secretWay);
        if ("01".equals(secretSwitch)) {
            request.setSecretWay(secretWay);
        }
        if ("01".equals(secretWay)) {
            request.setNumPwsd(numPassword);
        }
        if ("00".equals(secretWay)) {
            request.setPicPwsd(picPassword);
        }
        // onSecretSet is an extra method of this listener, reached only through onSuccess. Success
        // hands the way to the handler under code 1, and an error hands over the message under
        // code 0.
        getHttpService().setSecret(request, new UserSecretSetListener() {
            public void onSecretSet(ResponseUserSecretSet response, String msg) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, 1, secretWay);
            }

            @Override
            public void onError(int errorCode, String message) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, 0, message);
            }

            @Override
            public void onSuccess(ResponseUserSecretSet result, String msg) {
                onSecretSet(result, msg);
            }
        });
    }
    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch dialogs and finish the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDialog.dismiss();
                    ToastUtils.showWarningToast(SelectPassWordSettingActivity.this, (String) msg.obj);
                    break;
                case 1:
                    // The stored profile is read, given the chosen way and saved back.
                    ResponseUserInfo userInfo = PrefsStore.getUserInfo();
                    userInfo.setSecretWay((String) msg.obj);
                    PrefsStore.saveUserInfo(userInfo);
                    LoadingDialog.dismiss();
                    finish();
                    break;
            }
        }
    };


}
