/*
 * Collects a six-digit payment password from an on-screen keypad and shows each digit in one of
 * six boxes. Once the sixth digit arrives, it sends the digits' MD5 hex and the stored user id to
 * the server for checking. Key presses enter through onClick, which edits the shared pwds buffer
 * and then calls refresPwd to update the boxes. The network callbacks report back only through
 * handler messages: what 0 shows a warning toast, and what 1 opens the password-setting screen.
 * bindViews must run before any key press, since it attaches the listeners and fills the pays
 * array that later steps index into.
 */
package com.solnenia.szt.ui.user;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserPayPwsdCheckListener;
import com.solnenia.szt.model.request.RequestUserPayPwsdCheck;
import com.solnenia.szt.model.response.ResponseUserPayPwsdCheck;
import com.solnenia.szt.ui.main.SelectPassWordSettingActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

/**
 * 验证原支付密码
 */

public class VertifyPayPassWordActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout passLinearLayout;
    /**
     * Box i shows the (i+1)th entered digit, and refresPwd and the delete branch both rely on that
     * index matching the position in pwds.
     */
    TextView[] pays; // 输入键盘的密码框
    /**
     * Holds zero to six digit characters, because appends stop at six, so its length is also the
     * number of filled boxes.
     */
    StringBuilder pwds = new StringBuilder(); //命名保存输入的密码
    TextView[] nums; //输入键盘上的数字键
     /**
      * Meaningful only inside the delete branch, where it holds the buffer length before removal;
      * refresPwd resets it to 0.
      */
     int deleteNum = 0; // 删除时需要 索引
     TextView delBtn; //删除时需要的删除按钮
     int waitTimeOut = 5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertify_pay_pass_word;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        passLinearLayout = (LinearLayout) findViewById(R.id.pass_ll);
        bindViews();
    }

    /**
     * nums is ordered so that nums[d] is the key for digit d, matching the digit each onClick
     * branch appends. All ten digit keys, delete and space share this activity as their listener,
     * so onClick tells them apart by view id.
     */
    private void bindViews() {
        pays = new TextView[6];
        pays[0] = (TextView) findViewById(R.id.pay_text1);
        pays[1] = (TextView) findViewById(R.id.pay_text2);
        pays[2] = (TextView) findViewById(R.id.pay_text3);
        pays[3] = (TextView) findViewById(R.id.pay_text4);
        pays[4] = (TextView) findViewById(R.id.pay_text5);
        pays[5] = (TextView) findViewById(R.id.pay_text6);
        nums = new TextView[10];
        nums[0] = (TextView) findViewById(R.id.pay_keyboard_zero);
        nums[1] = (TextView) findViewById(R.id.pay_keyboard_one);
        nums[2] = (TextView) findViewById(R.id.pay_keyboard_two);
        nums[3] = (TextView) findViewById(R.id.pay_keyboard_three);
        nums[4] = (TextView) findViewById(R.id.pay_keyboard_four);
        nums[5] = (TextView) findViewById(R.id.pay_keyboard_five);
        nums[6] = (TextView) findViewById(R.id.pay_keyboard_sex);
        nums[7] = (TextView) findViewById(R.id.pay_keyboard_seven);
        nums[8] = (TextView) findViewById(R.id.pay_keyboard_eight);
        nums[9] = (TextView) findViewById(R.id.pay_keyboard_nine);
        for (int i = 0; i <= 9; i++) {
            nums[i].setOnClickListener(this);
        }
        delBtn = (TextView) findViewById(R.id.pay_keyboard_del);
        delBtn.setOnClickListener(this);
        TextView spaceView = (TextView) findViewById(R.id.pay_keyboard_space);
        spaceView.setOnClickListener(this);
    }


    /**
     * The password goes out as its MD5 hex string rather than the raw digits, together with the
     * user id kept in PrefsStore. The loading dialog opened here stays up until handler receives a
     * message, and both of its branches dismiss it.
     */
    private void verifyPayPassword(String password) {
        LoadingDialog.show(this, "正在认证中....", true);
        RequestUserPayPwsdCheck request = new RequestUserPayPwsdCheck();
        request.setPayPwsd(SignUtils.md5Hex(password));
        request.setUserId( PrefsStore.getUserInfo().getUserId());

        // The callbacks touch no views; they forward to handler as messages, so the toast, dialog
        // and navigation work happens on the thread that owns handler.
        getHttpService().checkPayPassword(request, new UserPayPwsdCheckListener() {
            public void onPayPasswordVerified(ResponseUserPayPwsdCheck response, String msg) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, 1, msg);
            }

            @Override
            public void onError(int status, String msg) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, 0, msg);
            }

            @Override
            public void onSuccess(ResponseUserPayPwsdCheck result, String msg) {
                // Success delegates to onPayPasswordVerified, so its only action is posting what 1
                // with the server message.
                onPayPasswordVerified(result, msg);
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper and the UI work below runs there. msg.obj is the String
     * put in by RunTouUIThreadUtils.messageNotHaveBundle.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 0 comes from onError, with the error text in obj.
                case 0:
                    LoadingDialog.dismiss();
                    ToastUtils.showWarningToast(VertifyPayPassWordActivity.this,(String)msg.obj);
                    break;

                case 1:
                    LoadingDialog.dismiss();
                    // DialogUtils holds one static dialog, so this closes whichever dialog was
                    // last shown through it, and does nothing if none has been shown.
                    DialogUtils.dismissDialog(); // 关闭 Dialog
                    ActivityNavigator.startActivity(VertifyPayPassWordActivity.this, SelectPassWordSettingActivity.class,false);
                    break;
            }
        }
    };

    /**
     * Each digit branch takes the same three steps: append the digit only while fewer than six are
     * held, send the check as soon as the length reaches six, then redraw the newest box. Example:
     * with "12345" held, the 6 key makes "123456", calls verifyPayPassword("123456"), and
     * refresPwd writes "6" into pays[5].
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_keyboard_zero:
                if (pwds.length() < 6) { //判断是否输入满六位
                    pwds.append("0");
                }
                if (pwds.length() == 6) {
                    // 验证密码是否正确
                     verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_one:
                if (pwds.length() < 6) {
                    pwds.append("1");
                }
                if (pwds.length() == 6) { //判断是否输入满六位
                    // 验证密码是否正确
                    verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_two:
                if (pwds.length() < 6) {
                    pwds.append("2");
                }
                if (pwds.length() == 6) {  //判断是否输入满六位
                    // 验证密码是否正确
                    verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_three:
                if (pwds.length() < 6) {
                    pwds.append("3");
                }
                if (pwds.length() == 6) {  //判断是否输入满六位
                    // 验证密码是否正确
                    verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_four:
                if (pwds.length() < 6) {
                    pwds.append("4");
                }
                if (pwds.length() == 6) { //判断是否输入满六位
                    // 验证密码是否正确
                    verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_five:
                if (pwds.length() < 6) {
                    pwds.append("5");
                }
                if (pwds.length() == 6) { //判断是否输入满六位
                    // 验证密码是否正确
                     verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            // This id's branch appends the digit 6, matching nums[6] in bindViews.
            case R.id.pay_keyboard_sex:
                if (pwds.length() < 6) {
                    pwds.append("6");
                }
                if (pwds.length() == 6) { //判断是否输入满六位
                    // 验证密码是否正确
                     verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_seven:
                if (pwds.length() < 6) {
                    pwds.append("7");
                }
                if (pwds.length() == 6) { //判断是否输入满六位
                    // 验证密码是否正确
                     verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_eight:
                if (pwds.length() < 6) {
                    pwds.append("8");
                }
                if (pwds.length() == 6) { //判断是否输入满六位
                    // 验证密码是否正确
                     verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;
            case R.id.pay_keyboard_nine:
                if (pwds.length() < 6) {
                    pwds.append("9");
                }
                if (pwds.length() == 6) { //判断是否输入满六位
                    // 验证密码是否正确
                     verifyPayPassword(pwds.toString().trim());
                }
                refresPwd();
                break;

            // Clears the box of the last digit before dropping that digit, keeping pays and pwds
            // in step; with nothing entered the branch does nothing. Example: with "123" held,
            // deleteNum is 3, pays[2] is cleared and pwds becomes "12". refresPwd is not needed
            // here because the remaining boxes already show the right digits.
            case R.id.pay_keyboard_del:
                //删除输入框显示数据
                deleteNum = pwds.length();//判断删除的
                if (pwds.length() > 0) {
                    pays[deleteNum - 1].setText("");     //这个是设置输入框显示
                    pwds.deleteCharAt(pwds.length() - 1); //这个是存入输入的数据
                }
                break;
            // The space key closes the screen without sending anything.
            case R.id.pay_keyboard_space:
                finish();
                break;
        }
    }


    /**
     * Writes only the newest digit into its box at index length − 1, and earlier boxes keep what
     * they showed. The 1..6 length check keeps that index inside pays' 0..5 range, so an empty
     * buffer changes nothing. It also resets deleteNum and waitTimeOut.
     */
    private void refresPwd() {
        deleteNum = 0;
        waitTimeOut = 5;
        if (pwds.length() > 0 && pwds.length() < 7) {
            Log.i("zhangsan", "" + pwds.length());
            pays[pwds.length() - 1].setText(pwds.charAt(pwds.length() - 1) + ""); // 这个显示最后*输入的数据
        }
    }
}
