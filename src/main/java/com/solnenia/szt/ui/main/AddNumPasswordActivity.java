/*
 * Collects a six-digit number password twice on an on-screen keypad and, if both entries match,
 * sends it to the server as the numeric secret. onClick drives a two-step state. In step 1 it
 * fills firstPassword and its row of cells; the sixth digit slides that row out and slides the
 * repeat row in. In step 2 it fills repeatPassword and compares the two entries once the repeat is
 * full. requestSecretSet posts the reply to handler, which saves the new way and closes the screen
 * on success, or shows the error and stays open on failure.
 */
package com.solnenia.szt.ui.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserSecretSetListener;
import com.solnenia.szt.model.request.RequestUserSecretSet;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserSecretSet;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

public class AddNumPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Six display cells per entry. Cell i shows the digit at position i, so after each append the
     * cell to write is length - 1.
     */
    TextView[] payTexts;
    TextView[] payTextsRe;

    /**
     * Indexed by the digit each key enters: keyboardButtons[0] is the zero key, through
     * keyboardButtons[9] for nine.
     */
    TextView[] keyboardButtons;

    TextView deleteButton;

    LinearLayout reLayout;

    LinearLayout firstLayout;
    private Animation leftOutAnim;
    private Animation leftInAnim;
    private Animation rightOutAnim;
    private Animation rightInAnim;

    /**
     * Both builders are capped at 6 characters by the checks in onClick. Only the digit keys
     * append to them, so they hold nothing but the characters 0 to 9.
     */
    StringBuilder firstPassword = new StringBuilder();

    StringBuilder repeatPassword = new StringBuilder();

    /**
     * The refresh methods reset these fields, and the delete branch sets the index fields to the
     * current lengths before using them.
     */
    int firstIndex = 0;
    int firstCursor = 5;
    int repeatIndex = 0;
    int repeatCursor = 5;

    /**
     * 1 while the first entry is typed and 2 once that entry reaches six digits. Only the sixth
     * first digit changes it, and only upward, so a finished first entry cannot be retyped on this
     * screen.
     */
    private int step = 1;

    /**
     * Created in a field initializer on the UI thread, so it uses the main looper. Message 1
     * carries the way and message 0 the error text, both in msg.obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0://失败
                    LoadingDialog.dismiss();
                    String errMsg = (String) msg.obj;
                    ToastUtils.showWarningToast(AddNumPasswordActivity.this,errMsg);
                    // On failure the screen stays open and both entries keep their digits.
                    break;
                case 1://成功
                    ResponseUserInfo userInfo = PrefsStore.getUserInfo();
                    userInfo.setSecretWay((String) msg.obj);
                    PrefsStore.saveUserInfo(userInfo);
                    LoadingDialog.dismiss();
                    finish();
                    break;
            }
        }
    };

    /**
     * Every cell and key is looked up by id. An id missing from the layout would make the later
     * setText or setOnClickListener calls throw.
     */
    private void initPayTexts() {
        payTexts = new TextView[6];
        payTexts[0] = (TextView) findViewById(R.id.pay_text1);
        payTexts[1] = (TextView) findViewById(R.id.pay_text2);
        payTexts[2] = (TextView) findViewById(R.id.pay_text3);
        payTexts[3] = (TextView) findViewById(R.id.pay_text4);
        payTexts[4] = (TextView) findViewById(R.id.pay_text5);
        payTexts[5] = (TextView) findViewById(R.id.pay_text6);


        payTextsRe = new TextView[6];
        payTextsRe[0] = (TextView) findViewById(R.id.pay_text1_re);
        payTextsRe[1] = (TextView) findViewById(R.id.pay_text2_re);
        payTextsRe[2] = (TextView) findViewById(R.id.pay_text3_re);
        payTextsRe[3] = (TextView) findViewById(R.id.pay_text4_re);
        payTextsRe[4] = (TextView) findViewById(R.id.pay_text5_re);
        payTextsRe[5] = (TextView) findViewById(R.id.pay_text6_re);


        //初始化键盘按钮
        keyboardButtons = new TextView[10];
        keyboardButtons[0] = (TextView) findViewById(R.id.pay_keyboard_zero);
        keyboardButtons[1] = (TextView) findViewById(R.id.pay_keyboard_one);
        keyboardButtons[2] = (TextView) findViewById(R.id.pay_keyboard_two);
        keyboardButtons[3] = (TextView) findViewById(R.id.pay_keyboard_three);
        keyboardButtons[4] = (TextView) findViewById(R.id.pay_keyboard_four);
        keyboardButtons[5] = (TextView) findViewById(R.id.pay_keyboard_five);
        keyboardButtons[6] = (TextView) findViewById(R.id.pay_keyboard_sex);
        keyboardButtons[7] = (TextView) findViewById(R.id.pay_keyboard_seven);
        keyboardButtons[8] = (TextView) findViewById(R.id.pay_keyboard_eight);
        keyboardButtons[9] = (TextView) findViewById(R.id.pay_keyboard_nine);

        // The activity itself handles every key, and onClick tells the keys apart by view id.
        for (int i = 0; i <= 9; i++) {
            keyboardButtons[i].setOnClickListener(this);
        }

        //回删按钮监听
        deleteButton = (TextView) findViewById(R.id.pay_keyboard_del);
        deleteButton.setOnClickListener(this);
        // The space key is registered as well, but onClick only logs for it.
        findViewById(R.id.pay_keyboard_space).setOnClickListener(this);
    }

    /**
     * Writes only the newest digit, into cell length - 1; for example, with "123" it writes "3" to
     * payTexts[2]. Earlier cells keep what they showed, and an empty builder writes nothing. The
     * digit itself is shown, not a mask.
     */
    private void refreshFirstPassword() {

        firstIndex = 0;
        firstCursor = 5;
        if (firstPassword.length() > 0 && firstPassword.length() < 7) {
            Log.i("hanxiao",firstPassword.length()+"");
            payTexts[firstPassword.length() - 1].setText( firstPassword.charAt(firstPassword.length() - 1)+"");
        }
    }

    /**
     * Same as refreshFirstPassword but for the repeat row; after "45", payTextsRe[1] gets "5".
     */
    private void refreshRepeatPassword() {
        repeatIndex = 0;
        repeatCursor = 5;
        if (repeatPassword.length() > 0 && repeatPassword.length() < 7) {
            payTextsRe[repeatPassword.length() - 1].setText( repeatPassword.charAt(repeatPassword.length() - 1)+"");
        }
    }

    /**
     * 装入进入，退出动画
     */
    private void loadAnimations() {
        // The move from the first row to the repeat row uses leftOutAnim on the first row and
        // rightInAnim on the repeat row.
        leftOutAnim = AnimationUtils
                .loadAnimation(this, R.anim.slide_left_to_left);
        leftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_left_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_right);
        rightInAnim = AnimationUtils.loadAnimation(this,  R.anim.slide_right_to_left);
    }

    /**
     * Shows the loading dialog, builds the request and sends it. The digit handlers call it with
     * switch "01" and way "01", so numPassword fills NumPwsd and no picture password is sent.
     */
    public void requestSecretSet(String secretSwitch, final String way, String numPassword, String picPassword) {
        LoadingDialog.show(this, "正在设置....", false);

        RequestUserSecretSet requestUserSecretSet = new RequestUserSecretSet();
        // Needs stored user info to read the user id from.
        requestUserSecretSet.setUserId(PrefsStore.getUserInfo().getUserId());
        requestUserSecretSet.setSecretSwitch(secretSwitch);

        Log.e("zhoulin", "------SecretWay-----way-----" + way);
        if ("01".equals(secretSwitch)) {
            requestUserSecretSet.setSecretWay(way);
        }

        if ("01".equals(way)) {
            requestUserSecretSet.setNumPwsd(numPassword);
        }
        if ("00".equals(way)) {
            requestUserSecretSet.setPicPwsd(picPassword);
        }



        // Replies are passed to handler instead of touching views here, so the dialog, toasts and
        // finish all run on the UI thread.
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
                // Success goes through onSecretSetSuccess, which posts message 1 with the way that
                // was sent.
                onSecretSetSuccess(result, msg);
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_num_password;
    }

    @Override
    public void initView() {
        ToolbarHelper.setNavigationBack(this,R.drawable.title_back_white);

        // The layouts and animations are set up before initPayTexts attaches the key listeners,
        // because the digit handlers use them on the sixth digit.
        reLayout = (LinearLayout) findViewById(R.id.pass_ll_re);
        firstLayout = (LinearLayout) findViewById(R.id.pass_ll);
        loadAnimations();
        initPayTexts();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In step 1 a digit is appended only while the entry has fewer than six. The append
            // that makes six also swaps the rows and sets step to 2 before the refresh, so the
            // refresh then fills payTexts[5] while the first row is already hidden.
            case R.id.pay_keyboard_one:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("1");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    // In step 2 the refresh runs before the check, so the sixth digit is shown
                    // even when the two entries then disagree.
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("1");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    // The comparison runs only when the repeat entry is full, and by then the
                    // first entry is already at six.
                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {


                            // trim changes nothing here because only digits were appended. The
                            // call passes switch "01" and way "01" with no picture password.
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {
                            // After a mismatch repeatPassword stays at six, so further digit
                            // presses append nothing and just repeat this check. Delete must
                            // remove digits before a new try can succeed.
                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;

            // Digit 2 uses the same flow as digit 1. Example: pressing 2 six times gives "222222"
            // and switches to step 2; a repeat of six 2s then sends "222222".
            case R.id.pay_keyboard_two:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("2");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("2");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {
                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            // Digit 3: a press after six first digits arrives in step 2, so it is appended to
            // repeatPassword and never to firstPassword.
            case R.id.pay_keyboard_three:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("3");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("3");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {
                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            // Digit 4: with firstPassword at "11111", this press makes "111114", the sixth digit,
            // which triggers the row swap.
            case R.id.pay_keyboard_four:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("4");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("4");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {

                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            // Digit 5: when pressed in step 2 with repeatPassword already at six, nothing is
            // appended and the comparison runs again on the same strings.
            case R.id.pay_keyboard_five:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("5");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("5");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {

                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            // Digit 6, whose key view is keyboardButtons[6]. The step and length checks are the
            // same as for the other digits.
            case R.id.pay_keyboard_sex:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("6");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("6");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验

                        // This is the only key that compares trimmed strings. Both entries hold
                        // only digits, so the result equals the untrimmed comparison used by the
                        // other keys.
                        if (firstPassword.toString().trim().equals(repeatPassword.toString().trim())) {
                            Log.i("AddNumPasswordActivity===>","stringBuilder===>"+firstPassword.length());
                            Log.i("AddNumPasswordActivity===>","stringBuilderRe===>"+repeatPassword.length());
                            requestSecretSet("01","01",repeatPassword.toString().trim(), null );
                        } else {
                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }


                    }
                }
                break;
            // Digit 7: the final comparison in step 2 needs both entries at six. For example,
            // first "777777" and repeat "777770" differ, so only the warning shows.
            case R.id.pay_keyboard_seven:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("7");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("7");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {

                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            // Digit 8: each press refreshes the row of the current step, and the refresh writes
            // only the newest digit; earlier cells are not redrawn.
            case R.id.pay_keyboard_eight:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("8");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("8");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {

                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            // Digit 9: as the sixth digit in step 1, it both swaps the rows and is written to
            // payTexts[5], because refreshFirstPassword runs after the swap and the step change.
            case R.id.pay_keyboard_nine:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("9");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("9");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {

                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            // Only logs the first entry's length; neither entry changes.
            case R.id.pay_keyboard_space:
                Log.i("hanxiao", firstPassword.length() + "");
                break;
            // Digit 0 is handled like 1 to 9 with the character "0". Passwords may start with or
            // contain zeros, and the string comparison keeps leading zeros.
            case R.id.pay_keyboard_zero:
                if (step == 1) {// 第一次输入密码
                    if (firstPassword.length() < 6) {
                        // append this number at last
                        firstPassword.append("0");
                    }
                    if (firstPassword.length() == 6) {// 到6位，显示第二步
                        firstLayout.startAnimation(leftOutAnim);
                        reLayout.startAnimation(rightInAnim);
                        firstLayout.setVisibility(View.GONE);
                        reLayout.setVisibility(View.VISIBLE);
                        step++;
                    }
                    refreshFirstPassword();
                } else {// 第二次重复密码
                    if (repeatPassword.length() < 6) {
                        // append this number at last
                        repeatPassword.append("0");
                    }
                    // 刷新密码显示
                    refreshRepeatPassword();

                    if (repeatPassword.length() == 6) {// 到6位进行密码校验
                        // 密码校验成功后,提交设置密码数据
                        if (firstPassword.toString()
                                .equals(repeatPassword.toString())) {
                            requestSecretSet("01", "01", repeatPassword.toString().trim(), null);
                        } else {

                            ToastUtils.showWarningToast(this, "两次密码不一致");
                        }
                    }
                }
                break;
            case R.id.pay_keyboard_del:

                // firstIndex is set to the length, so the cell to clear is firstIndex - 1; for
                // example, "123" clears payTexts[2] and leaves "12".
                firstIndex = firstPassword.length();


                // The first entry can be shortened only while it has 1 to 5 digits. Once it
                // reaches 6 the screen is in step 2 and the first entry stays fixed.
                if (firstPassword.length() > 0 && firstPassword.length() < 6) {
                    payTexts[firstIndex - 1].setText("" );
                    firstPassword.deleteCharAt(firstPassword.length() - 1);
                }

                // Repeat digits are removed whenever any exist. In step 1 the repeat entry is
                // empty, so one press changes only one row. Example: in step 2 with "45", it
                // clears payTextsRe[1] and leaves "4".
                repeatIndex = repeatPassword.length();
                if (repeatPassword.length() > 0) {
                    payTextsRe[repeatIndex - 1].setText("" );
                    repeatPassword.deleteCharAt(repeatPassword.length() - 1);
                }
                break;
        }
    }
}
