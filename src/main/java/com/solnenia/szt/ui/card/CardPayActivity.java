/*
 * Runs the recharge screen for a physical card: the user picks a card type, enters card number and
 * password, picks a preset or typed amount in yuan, and pays through WeChat. A commit click first
 * queries the stored pending order, then sends a notice whose returned order status picks the next
 * step: recharge the card directly, resume a pending order through WeChat pay, go to the wallet,
 * or generate a new order and pay it. Every network callback posts a Message to messageHandler,
 * whose switch on msg.what runs the next step on the main thread. Progress is carried between
 * steps in fields and in the physical order number kept by PrefsStore.
 */
package com.solnenia.szt.ui.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.common.utils.AppUtil;
import com.google.gson.Gson;
import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.model.response.ResponseTransPhysicalCardInfoQuery;
import com.solnenia.szt.listener.TransPhysicalCardInfoQueryListener;
import com.solnenia.szt.listener.TransRechargeOrderGenerateListener;
import com.solnenia.szt.listener.TransRechargeOrderNoticeListener;
import com.solnenia.szt.listener.TransRechargeOrderQueryListener;
import com.solnenia.szt.listener.TransRechargeOrderRechargeListener;
import com.solnenia.szt.model.request.RechargeOrderNotice;
import com.solnenia.szt.model.request.RequestTransPhysicalCardInfoQuery;
import com.solnenia.szt.model.request.RequestTransRechargeOrder;
import com.solnenia.szt.model.request.RequestTransRechargeOrderGenerate;
import com.solnenia.szt.model.request.RequestTransRechargeOrderNotice;
import com.solnenia.szt.model.request.RequestTransRechargeOrderQuery;
import com.solnenia.szt.model.request.RequestTransRechargeOrderRecharge;
import com.solnenia.szt.model.response.PhysicalCardInfo;
import com.solnenia.szt.model.response.ReponseTransRechargeOrderQuery;
import com.solnenia.szt.model.response.ResponseTransRecharge;
import com.solnenia.szt.model.response.ResponseTransRechargeOrder;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderGenerate;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderNotice;
import com.solnenia.szt.ui.transaction.PhysicalCardTransactionActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.EditTextUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the checked-change listener for both amount radio groups, so two groups of three
 * buttons behave as one group of six.
 */
public class CardPayActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.text_card_type)
    TextView mTextCardType;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.physicalPreNo)
    TextView mPhysicalPreNo;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rb3)
    RadioButton mRb3;
    @BindView(R.id.rb4)
    RadioButton mRb4;
    @BindView(R.id.rb5)
    RadioButton mRb5;
    @BindView(R.id.rb6)
    RadioButton mRb6;
    @BindView(R.id.radiogroup_one)
    RadioGroup mRadiogroupOne;
    @BindView(R.id.radiogroup_two)
    RadioGroup mRadiogroupTwo;
    @BindView(R.id.edit_card_num)
    EditText mEditCardNum;
    @BindView(R.id.rela_card_num)
    RelativeLayout mRelaCardNum;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.btn_other_money)
    Button mBtnOtherMoney;
    @BindView(R.id.edit_money)
    EditText mEditMoney;
    @BindView(R.id.rb_wx)
    RadioButton mRbWx;
    @BindView(R.id.rela_wx)
    RelativeLayout mRelaWx;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Holds the display names for the spinner, in the same order as physicalCardInfos, so one
     * spinner position indexes both lists.
     */
    private List<String> cardTypeNames;
    private List<PhysicalCardInfo> physicalCardInfos;
    /**
     * Card number prefix of the selected card type; it is shown beside the input and prepended to
     * the typed number when an order is generated.
     */
    private String physicalPreNo;
    /**
     * Amount in yuan as a string, set by a preset button or, on commit, from the visible custom
     * amount field.
     */
    String selectedAmount;
    private String cardNo;
    private String cardPassword;
    private Gson gson;
    /**
     * Set only by the spinner listener; submitRecharge refuses to build an order while it is
     * empty.
     */
    private String physicalNo;

    /**
     * These what codes are compile-time constants, which lets them serve as case labels in
     * messageHandler; cardInfoMsg through orderQueryErrorMsg are 0 to 3.
     */
    private final int cardInfoMsg = 0;
    private final int cardInfoErrorMsg = cardInfoMsg + 1;
    private final int orderQueryMsg = cardInfoErrorMsg + 1;
    private final int orderQueryErrorMsg = orderQueryMsg + 1;
    /**
     * The +10 step puts the generate codes at 13 and 14, clear of the literal codes 4 to 11 that
     * the handler also uses.
     */
    private final int orderGenerateMsg = orderQueryErrorMsg + 10;
    private final int orderGenerateErrorMsg = orderGenerateMsg + 1;
    /**
     * Status from the last notice reply, kept so a later recharge failure can choose its warning
     * text.
     */
    private String orderStatus;
    /**
     * Set while one group is being cleared from the other's callback, so the cleared group's own
     * callback returns at once.
     */
    private boolean radioChecking = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_pay;
    }

    @Override
    public void initView() {
        ToolbarHelper.setRightText(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(CardPayActivity.this, PhysicalCardTransactionActivity.class, true);
            }
        }, R.drawable.title_back_white);

        // Starts the asynchronous card type query; the spinner is filled later, in the cardInfoMsg
        // case.
        loadPhysicalCards();

        bindRadioGroupListeners();

        EditTextUtils.bindTextWatcher(mEditMoney, null, false, mBtnCommit);

        // Each touch listener shows the cursor on press and returns false, so the EditText still
        // handles the touch itself (focus, keyboard); the preset buttons hide the cursors again.
        mEditCardNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setCursorVisible(true, mEditCardNum);
                }
                return false;
            }
        });
        mEditPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setCursorVisible(true, mEditPassword);
                }
                return false;
            }
        });
        mEditMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setCursorVisible(true, mEditMoney);
                }
                return false;
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup parentView, int checkedId) {
        // RadioGroup.clearCheck reports a checkedId of -1, so clearing the other group ends here
        // instead of clearing back.
        if (parentView == null || checkedId <= -1) {
            return;
        }
        if (radioChecking) {
            return;
        }

        // Checking a button in one group clears the other group, so at most one preset amount is
        // ever checked across both.
        if (parentView.equals(mRadiogroupOne)) {
            radioChecking = true;
            mRadiogroupTwo.clearCheck();
            radioChecking = false;
        } else if (parentView.equals(mRadiogroupTwo)) {
            radioChecking = true;
            mRadiogroupOne.clearCheck();
            radioChecking = false;
        }
    }

    /**
     * Preset buttons only record selectedAmount; nothing is sent until btn_commit.
     */
    @OnClick({R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb6, R.id.btn_other_money, R.id.btn_commit, R.id.rela_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_wx:
                // The payment choice lives in the view's selected state rather than its checked
                // state, and the commit branch reads it with isSelected; nothing in this class
                // clears it.
                mRbWx.setSelected(true);
                break;
            case R.id.rb1:
                // Leaving custom-amount mode hides and empties the amount field, so a preset
                // always overrides anything typed earlier.
                selectedAmount = "30";
                setOtherMoneyMode(false);
                setCursorVisible(false, mEditCardNum);
                setCursorVisible(false, mEditMoney);
                setCursorVisible(false, mEditPassword);
                break;
            case R.id.rb2:
                selectedAmount = "50";
                setOtherMoneyMode(false);
                setCursorVisible(false, mEditCardNum);
                setCursorVisible(false, mEditMoney);
                setCursorVisible(false, mEditPassword);
                break;
            case R.id.rb3:
                selectedAmount = "100";
                setOtherMoneyMode(false);
                setCursorVisible(false, mEditCardNum);
                setCursorVisible(false, mEditMoney);
                setCursorVisible(false, mEditPassword);
                break;
            case R.id.rb4:
                selectedAmount = "200";
                setOtherMoneyMode(false);
                setCursorVisible(false, mEditCardNum);
                setCursorVisible(false, mEditMoney);
                setCursorVisible(false, mEditPassword);
                break;
            case R.id.rb5:
                selectedAmount = "300";
                setOtherMoneyMode(false);
                setCursorVisible(false, mEditCardNum);
                setCursorVisible(false, mEditMoney);
                setCursorVisible(false, mEditPassword);
                break;
            case R.id.rb6:
                selectedAmount = "500";
                setOtherMoneyMode(false);
                setCursorVisible(false, mEditCardNum);
                setCursorVisible(false, mEditMoney);
                setCursorVisible(false, mEditPassword);
                break;
            // selectedAmount is left as it was; while the field is visible, the commit click
            // replaces it with the typed text.
            case R.id.btn_other_money:
                setOtherMoneyMode(true);
                setCursorVisible(false, mEditCardNum);
                setCursorVisible(false, mEditMoney);
                setCursorVisible(false, mEditPassword);
                break;
            case R.id.btn_commit:
                // This Gson instance is also used by submitRecharge and requestRecharge, which
                // only run after this click.
                gson = new Gson();
                cardNo = mEditCardNum.getText().toString().trim();
                cardPassword = mEditPassword.getText().toString().trim();

                Log.i("mEditMoney======>", "mEditMoney====>" + mEditMoney.getVisibility());

                // Only a VISIBLE field is read; when it is INVISIBLE the last preset value stands.
                switch (mEditMoney.getVisibility()) {
                    case View.VISIBLE:
                        selectedAmount = mEditMoney.getText().toString();
                        break;
                }
                ToastUtils.showSuccessToast(this, "money==" + selectedAmount);

                // All three of amount, card number and password must be non-empty before any
                // request is sent, and the amount must be a number above zero (a lone decimal point
                // is not one).
                if (!EditTextUtils.allNotEmpty(selectedAmount, cardNo, cardPassword)
                        || !selectedAmount.matches("\\d+(\\.\\d*)?|\\.\\d+") || Float.valueOf(selectedAmount) <= 0) {
                    // Because the checks short-circuit, Float.valueOf only parses text that
                    // matched the pattern: "abc" or "." fails the pattern, while "0" or "0.00"
                    // passes it and then fails the greater-than-zero test.
                    ToastUtils.showWarningToast(CardPayActivity.this, "请填写详细信息");
                } else {
                    // Stops here until rela_wx has been tapped at least once.
                    if (!mRbWx.isSelected()) {
                        ToastUtils.showWarningToast(CardPayActivity.this, "请选择付款方式");
                    } else {
                        //提交充值申请前，调用实体卡订单查询接口
                        LoadingDialog.show(CardPayActivity.this, "正在充值", false);
                        // The first query sends the physical order number stored by an earlier
                        // attempt, so an interrupted order is found again.
                        RechargeOrderNotice rechargeOrderNotice = new RechargeOrderNotice();
                        rechargeOrderNotice.setOrderNo(PrefsStore.getPhyOrderNo());
                        AppUtil.print("第一次实体卡查询订单挂起====>" + PrefsStore.getOrderNo());
                        //实体卡订单查询接口
                        RequestTransRechargeOrderQuery requestTransRechargeOrderQuery = new RequestTransRechargeOrderQuery();
                        requestTransRechargeOrderQuery.setUserId(PrefsStore.getUserInfo().getUserId());
                        requestTransRechargeOrderQuery.setRechargeType("01");
                        requestTransRechargeOrderQuery.setBusinessType("44010000");

                        requestTransRechargeOrderQuery.setBusinessDetail(gson.toJson(rechargeOrderNotice));
                        getHttpService().queryRechargeOrder(requestTransRechargeOrderQuery, new TransRechargeOrderQueryListener() {
                            @Override
                            public void onSuccess(ReponseTransRechargeOrderQuery obj, String msg) {
                                handleResponse(obj, msg);
                            }

                            @Override
                            public void onError(int status, String msg) {
                                //查询订单失败
                                RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, orderQueryErrorMsg, msg);
                            }

                            public void handleResponse(ReponseTransRechargeOrderQuery reponseTransRechargeOrderQuery, String message) {
                                // A non-null reply goes to orderQueryMsg to continue with the
                                // notice; a null reply skips the notice and goes to case 6, which
                                // generates a new order.
                                if (reponseTransRechargeOrderQuery != null) {
                                    //实体卡订单查询成功,判断订单
                                    RunTouUIThreadUtils.messageHaveBundle(messageHandler, orderQueryMsg, "reponseTransRechargeOrderQuery", reponseTransRechargeOrderQuery, message);
                                } else {
                                    //查询结果为空，直接走充值流程
                                    RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, 6, message);
                                }
                            }
                        });
                    }
                }

                break;
        }
    }

    //设置输入框光标是否可见
    private void setCursorVisible(boolean visible, EditText editText) {
        editText.setCursorVisible(visible);
    }

    private void bindRadioGroupListeners() {
        mRadiogroupOne.setOnCheckedChangeListener(this);
        mRadiogroupTwo.setOnCheckedChangeListener(this);
    }

    /**
     * Created on the main thread without an explicit Looper, so every posted result is handled
     * there and may touch views; bundled replies are read by their key, plain errors from msg.obj.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case orderQueryMsg:
                    //实体卡订单查询成功
                    LoadingDialog.dismiss();
                    ReponseTransRechargeOrderQuery reponseTransRechargeOrderQuery = (ReponseTransRechargeOrderQuery) msg.getData().getSerializable("reponseTransRechargeOrderQuery");
                    // The order number from the query reply replaces the stored one before the
                    // notice, which reads it back from PrefsStore.
                    String orderNo = reponseTransRechargeOrderQuery.getBusinessDetail().getOrderNo();
                    // Success and error of this first notice go to cases 7 and 8, and the reply is
                    // bundled under the key that case 7 reads.
                    PrefsStore.savePhyOrderNo(orderNo);
                    //走充值挂起接口
                    sendRechargeOrderNotice("", 7, 8, "responseTransRechargeOrderNotice");

                    break;
                case orderQueryErrorMsg:
                    //实体卡订单查询失败
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>ORDER_QUERY_FAILE");
                    LoadingDialog.dismiss();
                    String orderQueryFaile = (String) msg.obj;
                    ToastUtils.showWarningToast(CardPayActivity.this, orderQueryFaile);
                    break;
                // Card list failures only warn, with no loading dialog to dismiss.
                case cardInfoErrorMsg:
                    String loadCardError = (String) msg.obj;
                    ToastUtils.showWarningToast(CardPayActivity.this, loadCardError);
                    break;
                case cardInfoMsg:
                    /**
                     * 加载实体卡信息
                     */
                    ResponseTransPhysicalCardInfoQuery responseTransPhysicalCardInfoQuery = (ResponseTransPhysicalCardInfoQuery) msg.getData().getSerializable("responseTransPhysicalCardInfoQuery");
                    String cardMessage = msg.getData().getString("message", "");
                    ToastUtils.showSuccessToast(CardPayActivity.this, cardMessage);
                    // The spinner names come from mapping each card's physical name through
                    // NetworkUtils.getCardTypeName, index for index.
                    physicalCardInfos = responseTransPhysicalCardInfoQuery.getResultList();
                    cardTypeNames = new ArrayList<String>();
                    for (int i = 0; i < physicalCardInfos.size(); i++) {
                        cardTypeNames.add(NetworkUtils.getCardTypeName(physicalCardInfos.get(i).getPhysicalName()));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(CardPayActivity.this, android.R.layout.simple_spinner_item, cardTypeNames);

                    //加载下拉框
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Setting a new adapter replaces any earlier list; an empty list leaves
                    // physicalNo unset, so a later submitRecharge stops with its warning.
                    mSpinner.setAdapter(adapter);

                    //下拉框监听
                    mSpinner.setOnItemSelectedListener(new CardTypeSelectedListener());
                    break;
                // Posted by requestRecharge on success; the stored order number is cleared so the
                // next commit does not query this finished order again.
                case 4:
                    //充值完成，跳转到我的钱包界面
                    LoadingDialog.dismiss();
                    PrefsStore.savePhyOrderNo("");
                    ActivityNavigator.startActivity(CardPayActivity.this, MyWalletActivity.class, false);
                    break;
                case 5:
                    //充值失败
                    LoadingDialog.dismiss();
                    String faileMessage = (String) msg.obj;
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>ORDER_SUCCESS_FAILE");
                    // orderStatus still holds the value from the last notice reply, which is "02"
                    // whenever requestRecharge ran, so that case shows the retry text instead of
                    // the server message.
                    if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("02")) {
                        ToastUtils.showWarningToast(CardPayActivity.this, "网络状态不佳，请重试充值");
                    } else {
                        ToastUtils.showWarningToast(CardPayActivity.this, faileMessage);
                    }
                    break;
                // Reached when the order query returned no reply object; the loading dialog stays
                // up until the generate reply or submitRecharge's own check closes it.
                case 6:
                    //走充值流程
                    submitRecharge(selectedAmount);
                    break;
                case 7:
                    //充值挂起接口返回成功，由接口返回的orderStatus做判断
                    LoadingDialog.dismiss();
                    ResponseTransRechargeOrderNotice responseTransRechargeOrderNotice = (ResponseTransRechargeOrderNotice) msg.getData().getSerializable("responseTransRechargeOrderNotice");
                    ResponseTransRechargeOrder responseTransRechargeOrder = responseTransRechargeOrderNotice.getBusinessDetail();
                    // The notice reply's order number replaces the stored one, so requestRecharge
                    // and any resumed payment use the order the server just returned.
                    PrefsStore.savePhyOrderNo(responseTransRechargeOrder.getOrderNo());
                    orderStatus = responseTransRechargeOrder.getOrderStatus();
                    // "02" recharges the card directly, "01" offers to resume the pending order,
                    // "00" goes to the wallet, and any other status starts a new order.
                    if (orderStatus.equals("02")) {
                        //请求充值
                        requestRecharge();
                    } else if (orderStatus.equals("01")) {
                        //处理挂起订单
                        AlertDialog.Builder dialog = new AlertDialog.Builder(CardPayActivity.this);
                        dialog.setTitle("提示");
                        dialog.setMessage("你有一笔挂起订单，请点击处理");
                        // Resuming sends the notice again, with its success and failure routed to
                        // cases 9 and 10, where case 9 pays with the returned fields.
                        dialog.setPositiveButton("处理", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击处理，处理挂起订单
                                //充值挂起订单接口
                                sendRechargeOrderNotice("", 9, 10, "responseTransRechargeOrderNotice");
                            }
                        });
                        // Declining keeps the stored order number, so the next commit queries the
                        // same order again.
                        dialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //取消，结束
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (orderStatus.equals("00")) {
                        ActivityNavigator.startActivity(CardPayActivity.this, MyWalletActivity.class, false);
                    } else {
                        //重新走充值流程
                        submitRecharge(selectedAmount);
                        Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>订单失败");
                    }
                    break;
                // The order query and this notice each open a loading dialog, and case
                // orderQueryMsg already closed the first, so this dismiss closes the second.
                case 8:
                    //充值挂起错误
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>HANG_UP_FAILE");
                    String hangUpFaile = (String) msg.obj;
                    ToastUtils.showWarningToast(CardPayActivity.this, hangUpFaile);
                    LoadingDialog.dismiss();
                    break;
                case 9:
                    //处理挂起订单，调起微信支付
                    LoadingDialog.dismiss();
                    // The reply bundled under "responseTransRechargeOrderNotice" by
                    // sendRechargeOrderNotice is read back inside this method.
                    sendWechatPayFromNotice(msg);
                    break;
                case 10:
                    //挂起订单处理出错
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>HANDLE_ORDER_FAILE");
                    LoadingDialog.dismiss();
                    String handleOrderFaile = (String) msg.obj;
                    ToastUtils.showWarningToast(CardPayActivity.this, handleOrderFaile);
                    break;
                // Takes the same path as case 6 but closes the loading dialog first.
                case 11:
                    //重新走充值流程
                    LoadingDialog.dismiss();
                    submitRecharge(selectedAmount);
                    break;
                case orderGenerateMsg:
                    //生成充值订单成功，调起微信支付
                    LoadingDialog.dismiss();
                    // The new order number is stored before payment starts, so a later commit's
                    // query finds this order if payment is interrupted.
                    ResponseTransRechargeOrderGenerate responseTransRechargeOrderGenerate = (ResponseTransRechargeOrderGenerate) msg.getData().getSerializable("responseTransRechargeOrderGenerate");
                    ResponseTransRecharge responseTransRecharge = responseTransRechargeOrderGenerate.getBusinessDetail();
                    String generateMsg = msg.getData().getString("message");
                    //存储订单编号
                    PrefsStore.savePhyOrderNo(responseTransRecharge.getOrderNo());
                    AppUtil.print("订单生成的订单编号====>" + PrefsStore.getPhyOrderNo());
                    ToastUtils.showSuccessToast(CardPayActivity.this, generateMsg);
                    responseTransRecharge.getAppId();
                    responseTransRecharge.getNonceStr();
                    responseTransRecharge.getOrderNo();
                    responseTransRecharge.toString();
                    //调用微信充值
                    sendWechatPay(responseTransRecharge);
                    break;
                case orderGenerateErrorMsg:

                    //生成充值订单失败
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>GENERATE_FAILE");
                    LoadingDialog.dismiss();
                    String generateError = (String) msg.obj;
                    ToastUtils.showWarningToast(CardPayActivity.this, generateError);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * The reply goes through messageHandler under cardInfoMsg or cardInfoErrorMsg, so the spinner
     * is built on the main thread.
     */
    private void loadPhysicalCards() {
        RequestTransPhysicalCardInfoQuery requestTransPhysicalCardInfoQuery = new RequestTransPhysicalCardInfoQuery();
        requestTransPhysicalCardInfoQuery.setUserId(PrefsStore.getUserInfo().getUserId());
        getHttpService().queryPhysicalCardInfo(requestTransPhysicalCardInfoQuery, new TransPhysicalCardInfoQueryListener() {
            @Override
            public void onSuccess(ResponseTransPhysicalCardInfoQuery obj, String msg) {
                handleResponse(obj, msg);
            }

            @Override
            public void onError(int status, String msg) {
                RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, cardInfoErrorMsg, msg);
            }

            public void handleResponse(ResponseTransPhysicalCardInfoQuery response, String msg) {
                RunTouUIThreadUtils.messageHaveBundle(messageHandler, cardInfoMsg, "responseTransPhysicalCardInfoQuery", response, msg);
            }
        });
    }

    //点击其他金额数量按钮，输入其他状态
    private void setOtherMoneyMode(boolean hasMoney) {
        // Custom mode clears both radio groups, so no preset stays checked while a typed amount is
        // in use.
        if (hasMoney) {
            //设置充值金额输入框可见
            mEditMoney.setVisibility(View.VISIBLE);
            mRadiogroupTwo.clearCheck();
            mRadiogroupOne.clearCheck();
            mBtnOtherMoney.setBackgroundResource(R.drawable.upload_pic_btn_press);
            mBtnOtherMoney.setTextColor(getResources().getColor(R.color.white));
        } else {
            //设置充值金额输入框不可见
            mEditMoney.setVisibility(View.INVISIBLE);
            mEditMoney.setText("");
            mBtnOtherMoney.setBackgroundResource(R.drawable.upload_pic_btn_normal);
            mBtnOtherMoney.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
    }

    //充值挂起接口
    private void sendRechargeOrderNotice(String wechatReturn, final int successMsg, final int errorMsg, final String key) {
        // The caller chooses the success and error what codes and the bundle key, so one request
        // serves both the first notice (7 and 8) and the resume of a pending order (9 and 10).
        LoadingDialog.show(CardPayActivity.this, "正在处理，请稍后", false);
        gson = new Gson();
        RechargeOrderNotice rechargeOrderNotice = new RechargeOrderNotice();
        // The order number is read from PrefsStore when the request is built, so it must be saved
        // there before this call.
        rechargeOrderNotice.setOrderNo(PrefsStore.getPhyOrderNo());
        rechargeOrderNotice.setWechatReturn(wechatReturn);

        RequestTransRechargeOrderNotice requestTransRechargeOrderNotice = new RequestTransRechargeOrderNotice();
        requestTransRechargeOrderNotice.setUserId(PrefsStore.getUserInfo().getUserId());
        requestTransRechargeOrderNotice.setBusinessType("44010000");
        requestTransRechargeOrderNotice.setRechargeType("01");
        requestTransRechargeOrderNotice.setBusinessDetail(gson.toJson(rechargeOrderNotice));

        getHttpService().noticeRechargeOrder(requestTransRechargeOrderNotice, new TransRechargeOrderNoticeListener() {
            @Override
            public void onSuccess(ResponseTransRechargeOrderNotice obj, String msg) {
                handleResponse(obj, msg);
            }

            @Override
            public void onError(int status, String msg) {
                RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, errorMsg, msg);
            }

            public void handleResponse(ResponseTransRechargeOrderNotice response, String msg) {
                RunTouUIThreadUtils.messageHaveBundle(messageHandler, successMsg, key, response, msg);
            }
        });
    }

    /**
     * Builds the same WeChat PayReq as sendWechatPay, but from the notice reply of a pending order
     * rather than from a newly generated order.
     */
    private void sendWechatPayFromNotice(Message msg) {
        final ResponseTransRechargeOrderNotice responseTransRechargeOrderNotice = (ResponseTransRechargeOrderNotice) msg.getData().getSerializable("responseTransRechargeOrderNotice");
        final ResponseTransRechargeOrder businessDetail = responseTransRechargeOrderNotice.getBusinessDetail();
        // The same app id string is used for the API instance, its registration and the request,
        // and every payment parameter except the app id comes from the server reply.
        final IWXAPI api = WXAPIFactory.createWXAPI(CardPayActivity.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = businessDetail.getPartnerId();
                req.prepayId = businessDetail.getPrePayId();
                req.packageValue = businessDetail.getWxPackage();
                req.nonceStr = businessDetail.getNonceStr();
                req.timeStamp = businessDetail.getTimeStamp();
                // The signature from the reply is lowercased before it is sent.
                req.sign = businessDetail.getSign().toLowerCase();
                api.sendReq(req);
            }
        });
    }

    //调起微信支付
    private void sendWechatPay(final ResponseTransRecharge responseTransRecharge) {
        // Called from the handler, which already runs on the main thread, so runOnUiThread runs
        // the block at once.
        final IWXAPI api = WXAPIFactory.createWXAPI(CardPayActivity.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = responseTransRecharge.getPartnerId();
                req.prepayId = responseTransRecharge.getPrePayId();
                req.packageValue = responseTransRecharge.getWxPackage();
                req.nonceStr = responseTransRecharge.getNonceStr();
                req.timeStamp = responseTransRecharge.getTimeStamp();
                req.sign = responseTransRecharge.getSign().toLowerCase();
                api.sendReq(req);
            }
        });
    }

    //提交充值申请
    private void submitRecharge(String selectedAmount) {
        // physicalNo comes only from the spinner and cardNo only from the commit click; either
        // missing closes the dialog and warns without sending anything.
        if (TextUtils.isEmpty(physicalNo) || TextUtils.isEmpty(cardNo)) {
            LoadingDialog.dismiss();
            ToastUtils.showWarningToast(CardPayActivity.this, "请选择实体卡类型或者填写实体卡卡号");
            return;
        }
        //发送生成充值订单请求
        //交易明细参数构造
        RequestTransRechargeOrder requestTransRechargeOrder = new RequestTransRechargeOrder();
        String phoneTime = NetworkUtils.getPhoneTime();
        //设置手机时间
        requestTransRechargeOrder.setPhoneTime(phoneTime);
        // The business detail carries only the phone time, serialized with the Gson built by the
        // commit click.
        String businessDetail = gson.toJson(requestTransRechargeOrder);

        //交易处理
        RequestTransRechargeOrderGenerate requestTransRechargeOrderGenerate = new RequestTransRechargeOrderGenerate();
        requestTransRechargeOrderGenerate.setUserId(PrefsStore.getUserInfo().getUserId());
        requestTransRechargeOrderGenerate.setRechargeType("01");
        // The card number sent is the prefix followed by the typed digits; for example, prefix
        // "8800" and typed "1234" give "88001234".
        requestTransRechargeOrderGenerate.setPhysicalCardNo(physicalPreNo + cardNo);
        requestTransRechargeOrderGenerate.setPhysicalNo(physicalNo);
        requestTransRechargeOrderGenerate.setAppIP(NetworkUtils.getAppIp(CardPayActivity.this));
        // Converts the yuan string to whole cents, for example "30" becomes 3000 and "12.5"
        // becomes 1250, rounded to the nearest cent ("4.2" is 420). The commit click lets only a
        // number through.
        int amountInCents = Math.round(Float.valueOf(selectedAmount) * 100);
        // Math.round is used rather than a cast because 4.2f times 100 comes out just under 420,
        // which a cast would truncate to 419.
        requestTransRechargeOrderGenerate.setTradeAmount(amountInCents + "");
        requestTransRechargeOrderGenerate.setBusinessType("44010000");
        requestTransRechargeOrderGenerate.setBusinessDetail(businessDetail);
        // The generate reply goes to orderGenerateMsg, whose case stores the new order number and
        // opens WeChat pay.
        getHttpService().generateRechargeOrder(requestTransRechargeOrderGenerate, new TransRechargeOrderGenerateListener() {
            @Override
            public void onSuccess(ResponseTransRechargeOrderGenerate obj, String msg) {
                handleResponse(obj, msg);
            }

            @Override
            public void onError(int status, String msg) {
                //生成订单失败
                RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, orderGenerateErrorMsg, msg);
            }

            public void handleResponse(ResponseTransRechargeOrderGenerate response, String msg) {
                //生成订单成功
                RunTouUIThreadUtils.messageHaveBundle(messageHandler, orderGenerateMsg, "responseTransRechargeOrderGenerate", response, msg);
            }
        });

    }

    //实体卡充值
    private void requestRecharge() {
        //实体卡充值参数构建
        RechargeOrderNotice rechargeOrderNotice = new RechargeOrderNotice();
        // Uses the order number that case 7 just saved from the notice reply.
        rechargeOrderNotice.setOrderNo(PrefsStore.getPhyOrderNo());

        //实体卡充值接口
        RequestTransRechargeOrderRecharge requestTransRechargeOrderRecharge = new RequestTransRechargeOrderRecharge();
        requestTransRechargeOrderRecharge.setUserId(PrefsStore.getUserInfo().getUserId());
        requestTransRechargeOrderRecharge.setRechargeType("01");
        requestTransRechargeOrderRecharge.setBusinessType("44010000");
        requestTransRechargeOrderRecharge.setBusinessDetail(gson.toJson(rechargeOrderNotice));

        // Success posts case 4 and failure case 5; the success reply body is not passed on, only
        // its message.
        getHttpService().rechargeOrder(requestTransRechargeOrderRecharge, new TransRechargeOrderRechargeListener() {
            @Override
            public void onSuccess(JsonResponseModel obj, String msg) {
                handleResponse(obj, msg);
            }

            @Override
            public void onError(int status, String msg) {
                //充值接口失败
                RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, 5, msg);
            }

            public void handleResponse(JsonResponseModel response, String msg) {
                //充值成功
                RunTouUIThreadUtils.messageNotHaveBundle(messageHandler, 4, msg);
            }
        });
    }

    /**
     * 卡类型，下拉框监听
     */
    class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Fills physicalPreNo and physicalNo from the same position in physicalCardInfos, which
         * the cardInfoMsg case built in step with cardTypeNames.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (cardTypeNames != null && cardTypeNames.size() > 0) {
                mTextCardType.setText(cardTypeNames.get(position));
                physicalPreNo = physicalCardInfos.get(position).getPhysicalPreNo();
                physicalNo = physicalCardInfos.get(position).getPhysicalNo();
                //选择实体卡类型时，文本框显示实体卡卡号前缀
                mPhysicalPreNo.setText(physicalPreNo);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Only the label is reset; physicalPreNo and physicalNo keep their earlier values.
            mTextCardType.setText("请选择卡类型");
        }
    }

}
