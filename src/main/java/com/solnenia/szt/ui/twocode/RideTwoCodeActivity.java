/*
 * Shows the ride QR code for the user's first card. A non-null saved secretWay makes it first show
 * a gesture-lock dialog. The secret comes back either as a finished gesture through
 * theGestureResult or as six typed characters, and both paths call requestQrCode. Without a secret
 * the request goes out at once with an empty string. The HTTP callbacks are relayed through
 * RunTouUIThreadUtils as messages to handler, which closes the loading dialog and then draws the
 * code or shows the error.
 */
package com.solnenia.szt.ui.twocode;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.TransGetQRCodeListener;
import com.solnenia.szt.model.request.RequsetTransGetQRCode;
import com.solnenia.szt.model.response.CityAndCloudCard;
import com.solnenia.szt.model.response.ResponseTransGetQRCode;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.GestureLockController;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.QrCodeGenerator;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 乘车二维码：设了密保（保存的 secretWay "00" 手势，"01" 六位数字；未设置时为 null）时先输入密保，再为用户的卡取二维码并显示
 */
public class RideTwoCodeActivity extends BaseActivity implements GestureLockController.GestureResultListener {
    /**
     * Message codes shared by requestQrCode's two callbacks and handler, so the two values must
     * stay distinct.
     */
    private static final int QR_SUCCESS = 0;
    private static final int QR_FAIL = 1;

    private ImageView mImageQrcode;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the UI
     * thread as the activity is constructed. Every message first closes the loading dialog that
     * requestQrCode opened.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialog.dismiss();
            switch (msg.what) {
                case QR_SUCCESS:
                    // This key must match the one requestQrCode passes to messageHaveBundle, or
                    // the lookup finds nothing.
                    ResponseTransGetQRCode qrCode = (ResponseTransGetQRCode) msg.getData().getSerializable("responseTransGetQRCode");
                    QrCodeGenerator.createQrCode(qrCode, mImageQrcode);
                    break;
                case QR_FAIL:
                    // msg.obj holds the message string handed to onError.
                    ToastUtils.showWarningToast(RideTwoCodeActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ride_two_code;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        mImageQrcode = (ImageView) findViewById(R.id.image_qrcode);
        ResponseUserInfo userInfo = PrefsStore.getUserInfo();
        // Any non-null secretWay takes the dialog path, not only "00" and "01".
        if (userInfo.getSecretWay() != null) {
            View view = View.inflate(this, R.layout.dialog_gesture_lock, null);
            GestureLockController controller = GestureLockController.getInstance();
            // The controller is a shared instance, so setting this activity as listener replaces
            // any earlier one.
            controller.bindViews(view, true, "");
            controller.setResultListener(this);
            // For "01" the code makes the same click a user would make on use_numPass before the
            // dialog is shown.
            if ("01".equals(userInfo.getSecretWay())) {
                view.findViewById(R.id.use_numPass).performClick();
            }
            ((EditText) view.findViewById(R.id.edit_password)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires whenever the field holds exactly six characters. The password dialog
                    // is closed before the request starts, so only the loading dialog remains.
                    if (s.length() == 6) {
                        DialogUtils.dismissDialog();
                        requestQrCode(s.toString());
                    }
                }
            });
            // Leaving by this button or by cancelling the dialog ends the activity without
            // requesting a code.
            view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog();
                    finish();
                }
            });
            DialogUtils.showDialogWithCancelListener(this, view, false, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            requestQrCode("");
        }
    }

    /**
     * Called by GestureLockController with the finished gesture, which is passed unchanged as the
     * secret.
     */
    @Override
    public void theGestureResult(String result) {
        requestQrCode(result);
    }

    private void requestQrCode(String secret) {
        LoadingDialog.show(this, "正在获取二维码", true);
        ResponseUserInfo userInfo = PrefsStore.getUserInfo();
        // Expects resultList to hold at least one card. Only the first card's number, code and
        // city are sent.
        CityAndCloudCard card = userInfo.getResultList().get(0);
        RequsetTransGetQRCode request = new RequsetTransGetQRCode();
        request.setUserId(userInfo.getUserId());
        request.setCardNo(card.getCardNo());
        request.setCardCode(card.getCardCode());
        request.setCityCode(card.getCityCode());
        // The device clock, formatted by NetworkUtils as yyyy-MM-dd HH:mm:ss.
        request.setPhoneTime(NetworkUtils.getPhoneTime());
        request.setRemark("");
        // The gesture path, the six typed characters, or an empty string when no secret is set.
        request.setSecretPwsd(secret);
        getHttpService().getQrCode(request, new TransGetQRCodeListener() {
            @Override
            public void onSuccess(ResponseTransGetQRCode response, String message) {
                RunTouUIThreadUtils.messageHaveBundle(handler, QR_SUCCESS, "responseTransGetQRCode", response, message);
            }

            @Override
            public void onError(int code, String message) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, QR_FAIL, message);
            }
        });
    }
}
