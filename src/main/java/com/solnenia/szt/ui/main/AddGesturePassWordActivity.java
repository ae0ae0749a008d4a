/*
 * Lets the user draw an unlock pattern twice and, when both draws match, sends it to the server as
 * the picture password. setupGestureView builds the GestureLockView and its listener, and
 * firstInput and firstPath carry the first draw over to the later ones. requestSecretSet sends the
 * request and forwards the server's answer to handler. On success the handler writes the new
 * secret way into the stored user info and closes the screen; on failure it shows a warning and
 * closes.
 */
package com.solnenia.szt.ui.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserSecretSetListener;
import com.solnenia.szt.model.request.RequestUserSecretSet;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserSecretSet;
import com.solnenia.szt.ui.twocode.gesture.widget.GestureCallback;
import com.solnenia.szt.ui.twocode.gesture.widget.GestureLockView;
import com.solnenia.szt.ui.twocode.gesture.widget.LockIndicator;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class AddGesturePassWordActivity extends BaseActivity {

    private FrameLayout gestureContainer;
    //滑动手势
    private GestureLockView gestureView;

    private TextView tipText;
    private LockIndicator lockIndicator;

    /**
     * firstInput stays true until the first draw that passes isValidPath. firstPath keeps that
     * draw so each later draw can be compared with it.
     */
    private boolean firstInput = true;
    private String firstPath = null;
    /**
     * The Handler is created in a field initializer on the UI thread, so it runs on the main
     * looper and its cases can touch dialogs and toasts. Message 0 carries the error text and
     * message 1 carries the secret way, both as msg.obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 0://失败
                    LoadingDialog.dismiss();
                    String errMsg = (String) msg.obj;
                    // The failure text is shown as a warning, and the screen closes either way.
                    ToastUtils.showWarningToast(AddGesturePassWordActivity.this, errMsg);
                    finish();
                    break;
                case 1://成功
                    // The user info is read, changed and saved back, so the locally stored secret
                    // way matches what the server just accepted.
                    ResponseUserInfo userInfo = PrefsStore.getUserInfo();
                    userInfo.setSecretWay((String) msg.obj);
                    PrefsStore.saveUserInfo(userInfo);
                    LoadingDialog.dismiss();
                    ToastUtils.showSuccessToast(AddGesturePassWordActivity.this, "设置成功");
                    finish();
                    break;
            }
        }
    };

    /**
     * When showPath is true, any completed draw goes straight to saving. initView passes false and
     * an empty pattern, which selects the draw-twice-and-confirm flow below.
     */
    private void setupGestureView(final boolean showPath, String encodedPattern) {
        gestureContainer = (FrameLayout) this.findViewById(R.id.gesture_container);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);

        gestureView = new GestureLockView(MyApplication.getInstance().getContext(), showPath,encodedPattern,  new GestureCallback.GestureListener() {
            @Override
            public void onGestureStart() {

            }

            @Override
            public void onGestureComplete(final String path) {

                if(showPath){
                    DialogUtils.dismissDialog();
                    saveGesturePassword(path);
                } else if (!isValidPath(path)) {
                    // A draw that fails isValidPath is cleared at once and leaves firstInput
                    // unchanged, so the next draw still counts as the first one.
                    tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
                    gestureView.clearDrawLine(0);

                } else {
                    // Example: a first draw of length 5 is stored in firstPath and shown on the
                    // indicator. The second draw must then equal it character for character.
                    if (firstInput) {
                        firstPath = path;
                        setGesturePath(path);
                        gestureView.clearDrawLine(0);
                    } else {
                        //密码一致
                        if (path.equals(firstPath)) {
                            MyApplication.getInstance().getContext().getSharedPreferences("gesturename", Context.MODE_PRIVATE);


                            // A match saves the path as the picture password; the result arrives
                            // later through handler.
                            saveGesturePassword(path);
                            gestureView.clearDrawLine(0);

                            DialogUtils.dismissDialog();
                        } else {
                            // After a mismatch firstPath is kept, so every further draw is
                            // compared with the first draw, not with the most recent one.
                            tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));

                            Animation shakeAnimation = AnimationUtils.loadAnimation(MyApplication.getInstance().getContext(), R.anim.shake);
                            tipText.startAnimation(shakeAnimation);

                            // 保持绘制的线，方便用户比较
                            gestureView.clearDrawLine(1300);

                        }
                    }
                    // This runs after a first draw and after a compared draw alike, so from here
                    // on only the confirm branch runs.
                    firstInput = false;
                }
            }

            @Override
            public void onPathChanged(String path) {

            }
        });
        gestureView.setParentView(gestureContainer);
        // The indicator starts empty and is filled only when a first valid draw is set on it.
        setGesturePath("");
    }

    private void setGesturePath(String path) {
        lockIndicator.setPath(path);
    }

    private boolean isValidPath(String path) {
        // A null or empty path, or one shorter than 4 characters, is rejected. For example, a path
        // of length 3 fails and one of length 4 passes.
        return !TextUtils.isEmpty(path) && path.length() >= 4;
    }


    /**
     * Sends switch "01" with way "00", so the path goes into the picture-password field and no
     * number password is sent.
     */
    public void saveGesturePassword(String path){

        requestSecretSet("01", "00", null, path);



    }

    /**
     * Way "01" fills NumPwsd and way "00" fills PicPwsd; any other way sends neither. The way is
     * set only when secretSwitch is "01".
     */
    public void requestSecretSet(String secretSwitch, final String way, String numPassword, String picPassword) {


        RequestUserSecretSet requestUserSecretSet = new RequestUserSecretSet();
        // This needs PrefsStore to hold user info to read the user id from; a null there would
        // throw before anything is sent.
        requestUserSecretSet.setUserId(PrefsStore.getUserInfo().getUserId());
        requestUserSecretSet.setSecretSwitch(secretSwitch);

        if ("01".equals(secretSwitch)) {
            requestUserSecretSet.setSecretWay(way);
        }

        if ("01".equals(way)) {
            requestUserSecretSet.setNumPwsd(numPassword);
        }
        if ("00".equals(way)) {
            requestUserSecretSet.setPicPwsd(picPassword);
        }
        // The callback touches no views. It hands results to handler as message 1 with the chosen
        // way, or as message 0 with the error text, and handler does the UI work.
        getHttpService().setSecret(requestUserSecretSet, new UserSecretSetListener() {
            public void onSecretSetSuccess(ResponseUserSecretSet result, String msg) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, 1,way);
            }

            @Override
            public void onError(int code, final String msg) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, 0,msg);
            }

            @Override
            public void onSuccess(ResponseUserSecretSet result, String msg) {
                // Success is routed to the typed handler.
                onSecretSetSuccess(result, msg);
            }

        });
    }






    @Override
    public int getLayoutId() {
        return R.layout.activity_add_gesture_pass_word;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this,R.drawable.title_back_white);
        // Starts the confirm-twice mode with no preset pattern.
        setupGestureView(false, "");
    }
}
