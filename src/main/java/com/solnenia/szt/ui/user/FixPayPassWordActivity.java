/*
 * Changes the payment password. onClick requires all three fields to be filled and exactly six
 * characters long, and the new password to equal the confirmation. It then sends MD5 digests with
 * password type "2". Listener callbacks send messages to handler, which shows a toast and finishes
 * on success, or shows the server's message on failure. Unlike the login password screen, no
 * stored data is cleared afterwards.
 */
package com.solnenia.szt.ui.user;

import android.os.Bundle;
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
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 修改支付密码
 */
public class FixPayPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_oldPass)
    EditText oldPassEdit;
    @BindView(R.id.edit_newPass)
    EditText newPassEdit;
    @BindView(R.id.edit_reNewPass)
    EditText reNewPassEdit;
    @BindView(R.id.btn_three)
    Button confirm;
    /**
     * These what codes are shared by the listener and handler. Declaring them final with constant
     * values lets them serve as case labels.
     */
    private final int successWhat=0;
    private final int failureWhat=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_pay_pass_word;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        confirm.setOnClickListener(this);
    }

    /**
     * Created on the main thread, so its handleMessage can show toasts and finish the activity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case successWhat:
                    ToastUtils.showSuccessToast(FixPayPassWordActivity.this, "修改成功");
                    finish();
                    break;
                case failureWhat:
                    // The failure text travels in the Bundle under "message", not in obj.
                    String message = msg.getData().getString("message");
                    ToastUtils.showWarningToast(FixPayPassWordActivity.this,"修改失败："+ message);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Inputs are not trimmed, so spaces count toward the six-character length.
        String oldPass = oldPassEdit.getText().toString();
        String newPass = newPassEdit.getText().toString();
        String reNewPass = reNewPassEdit.getText().toString();
        boolean passwordsMatch = newPass.equals(reNewPass);
        if(EditTextUtils.allNotEmpty(oldPass,newPass,reNewPass)){
            // Example: "12345" has length 5 and falls to the warning below, while "123456" passes.
            // The length is the only check, so any six characters are accepted.
            if(oldPass.length()==6&&newPass.length()==6&& reNewPass.length()==6){
                if(passwordsMatch){
                    //MD5加密
                    String newPwsd = SignUtils.md5Hex(newPass);
                    String oldPwsd = SignUtils.md5Hex(oldPass);

                    RequestUserPasswordModify request=new RequestUserPasswordModify();
                    request.setNewPwsd(newPwsd);
                    request.setOldPwsd(oldPwsd);
                    //密码类型：0：登录；2：支付
                    request.setPwsdType("2");
                    request.setUserId(PrefsStore.getUserInfo().getUserId());
                    getHttpService().modifyPassword(request, new UserPasswordModifyListener() {
                        @Override
                        public void onError(int httpResultCode, String message) {
                            // Builds a fresh Message that carries the server's message in a
                            // Bundle.
                            Message msg=new Message();
                            msg.what=failureWhat;
                            Bundle data=new Bundle();
                            data.putString("message",message);
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }

                        public void onResponse(ResponseUserPasswordModify response, String message) {
                            handler.sendEmptyMessage(successWhat);
                        }

                        @Override
                        public void onSuccess(ResponseUserPasswordModify result, String message) {
                            onResponse(result, message);
                        }
                    });
                }else{
                    ToastUtils.showWarningToast(MyApplication.getInstance().getContext(),"两次输入的密码不一致");
                    }
            }else{
                ToastUtils.showWarningToast(MyApplication.getInstance().getContext(),"密码输入不能为空");
            }

        }

    }
}
