/*
 * Runs a top-up screen where the user enters an amount in yuan, picks a payment option and taps
 * pay. Only the WeChat option starts the order flow. Pay first queries the order number kept in
 * PrefsStore. Each network listener posts a what code to the shared handler, and its cases dismiss
 * the loading dialog and chain the next step: a notice request, a recharge request, a new order,
 * or a WeChat PayReq. The saved order number links the steps: generate, query and notice save it,
 * and a successful recharge clears it.
 */
package com.solnenia.szt.ui.card;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.common.utils.AppUtil;
import com.google.gson.Gson;
import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.TransRechargeOrderRechargeListener;
import com.solnenia.szt.listener.TransRechargeOrderNoticeListener;
import com.solnenia.szt.listener.TransRechargeOrderQueryListener;
import com.solnenia.szt.listener.TransRechargeOrderGenerateListener;
import com.solnenia.szt.model.request.RechargeOrderNotice;
import com.solnenia.szt.model.request.RequestTransRechargeOrder;
import com.solnenia.szt.model.request.RequestTransRechargeOrderGenerate;
import com.solnenia.szt.model.request.RequestTransRechargeOrderNotice;
import com.solnenia.szt.model.request.RequestTransRechargeOrderQuery;
import com.solnenia.szt.model.request.RequestTransRechargeOrderRecharge;
import com.solnenia.szt.model.response.CityAndCloudCard;
import com.solnenia.szt.model.response.ReponseTransRechargeOrderQuery;
import com.solnenia.szt.model.response.ResponseTransRecharge;
import com.solnenia.szt.model.response.ResponseTransRechargeOrder;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderGenerate;
import com.solnenia.szt.model.response.ResponseTransRechargeOrderNotice;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class ElectronicCardActivity extends BaseActivity {

    /**
     * These are the what values of handler messages. Each listener posts one, and handleMessage
     * switches on it, so the values must stay distinct.
     */
    private final int codeGenerateSuccess = 0;//控制UI改变的变量
    private final int codeGenerateFailure = 1;//出错时UI处理
    private final int codeQuerySuccess = 2;//查询按钮后的UI改变
    private final int codeQueryFailure = 3;//查询按钮后的UI改变
    private final int codeOrderSuccess = 4;//充值成功后的UI改变
    private final int codeOrderFailure = 5;//充值失败后的UI处理
    private final int codeGenerateAgain = 6;//查询无结果时重新生成订单
    private final int codeHangUpSuccess = 7;//订单挂起
    private final int codeHangUpFaile = 8;//订单挂起失败
    private final int codeOrderMoreSuccess = 9;//订单挂起后点按钮弹出窗口
    private final int codeOrderMoreFaile = 10;
    private final int codeOrderFaile = 11;//订单失败

    @BindView(R.id.edit_money)
    EditText mEditMoney;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rela_union)
    RelativeLayout mRelaUnion;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rela_wx)
    RelativeLayout mRelaWx;
    @BindView(R.id.rb3)
    RadioButton mRb3;
    @BindView(R.id.rela_zfb)
    RelativeLayout mRelaZfb;
    @BindView(R.id.btn_pay)
    Button mBtnPay;

    /**
     * Set on each pay click and in submitOrderNotice. createRechargeOrder and submitRecharge use
     * it without creating one, so each relies on an earlier step having set it.
     */
    private Gson gson;
    /**
     * Holds the trimmed amount text from the last pay click. Later handler cases call
     * createRechargeOrder with it, so it has already passed the pay-click checks.
     */
    private String money;
    /**
     * Holds the status from the latest notice reply. codeOrderFailure reads it to choose which
     * toast to show.
     */
    private String orderStatus;

    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the activity.
     * Success cases read the reply from the Bundle under a key and the text under "message".
     * Failure cases read the error text from obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case codeGenerateSuccess://充值生成成功
                {
                    LoadingDialog.dismiss();
                    // The generate reply's business detail carries the prepay fields. Its order
                    // number is saved first, so a later pay click queries this order if payment is
                    // interrupted.
                    ResponseTransRecharge responseTransRecharge = ((ResponseTransRechargeOrderGenerate) msg.getData()
                            .getSerializable("responseTransRechargeOrderGenerate")).getBusinessDetail();
                    String info = msg.getData().getString("message");
                    //保存订单号
                    PrefsStore.saveOrderNo(responseTransRecharge.getOrderNo());
                    AppUtil.print("订单生成的订单编号====>" + PrefsStore.getOrderNo());

                    ToastUtils.showSuccessToast(ElectronicCardActivity.this, info);
                    responseTransRecharge.getAppId();
                    responseTransRecharge.getNonceStr();
                    responseTransRecharge.getOrderNo();

                    responseTransRecharge.toString();

                    payWithWechat(responseTransRecharge);
                }
                break;
                case codeGenerateFailure: {//错误时
                    //在这儿是处理请求返回的异常
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>GENERATE_FAILE");
                    LoadingDialog.dismiss();
                    String failureMessage = (String) msg.obj;
                    ToastUtils.showWarningToast(ElectronicCardActivity.this, failureMessage);
                }
                break;
                case codeQuerySuccess://查询请求返回的处理
                {
                    LoadingDialog.dismiss();
                    // Read back under the key the pay-click listener posted it with.
                    ReponseTransRechargeOrderQuery reponseTransRechargeOrderQuery = (ReponseTransRechargeOrderQuery) msg.getData().getSerializable("reponseTransRechargeOrderQuery");

                    ResponseTransRechargeOrder responseTransRechargeOrder = reponseTransRechargeOrderQuery.getBusinessDetail();

                    //查询成功后保存订单号
                    PrefsStore.saveOrderNo(responseTransRechargeOrder.getOrderNo());

                    // A query that returned an order leads to a notice request for the saved
                    // number, with an empty wechatReturn. The reply comes back as
                    // codeHangUpSuccess or codeHangUpFaile.
                    submitOrderNotice("", codeHangUpSuccess, codeHangUpFaile, "responseTransRechargeOrderNotice");

                }
                break;
                case codeQueryFailure: {//
                    //在这儿是处理请求返回的异常
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>ORDER_QUERY_FAILE");
                    LoadingDialog.dismiss();
                    String failureMessage = (String) msg.obj;
                    ToastUtils.showWarningToast(ElectronicCardActivity.this, failureMessage);
                }
                break;
                //充值成功后的方法
                case codeOrderSuccess: {
                    LoadingDialog.dismiss();
                    // Clears the saved number, so the next pay click does not query the order that
                    // was just recharged.
                    PrefsStore.saveOrderNo("");
                    ActivityNavigator.startActivity(ElectronicCardActivity.this, MyWalletActivity.class, false);
                }
                break;
                case codeOrderFailure://充值失败后
                {
                    LoadingDialog.dismiss();
                    String failureMessage = (String) msg.obj;
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>ORDER_SUCCESS_FAILE");
                    // When the last notice reported status 02, the user gets a retry prompt, and
                    // the return skips the server's failure text.
                    if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("02")) {
                        ToastUtils.showWarningToast(ElectronicCardActivity.this, "网络状态不佳，请重试充值");
                        return;
                    }
                    ToastUtils.showWarningToast(ElectronicCardActivity.this, failureMessage);
                }
                break;
                case codeGenerateAgain://查询无结果时重新生成订单
                {
                    // A null query reply means there is no order to resume, so a new order is made
                    // for the kept amount. The loading dialog stays up until the generate reply
                    // dismisses it.
                    createRechargeOrder(money);
                }
                break;
                /** 挂起成功后，处理订单方法    **/
                case codeHangUpSuccess://请求成功后的结果
                {
                    LoadingDialog.dismiss();
                    ResponseTransRechargeOrderNotice responseTransRechargeOrderNotice = (ResponseTransRechargeOrderNotice) msg.getData().getSerializable("responseTransRechargeOrderNotice");

                    //获取订单号
                    ResponseTransRechargeOrder responseTransRechargeOrder = responseTransRechargeOrderNotice.getBusinessDetail();
                    //查询成功后保存订单号
                    PrefsStore.saveOrderNo(responseTransRechargeOrder.getOrderNo());
                    orderStatus = responseTransRechargeOrder.getOrderStatus();
                    // The status picks the next step. 02 sends the recharge request, and 01 asks
                    // the user before a second notice request. 00 opens the wallet, and any other
                    // value generates a new order. A null status would throw here, since equals is
                    // called on it directly.
                    if (orderStatus.equals("02")) {
                        submitRecharge();
                    } else if (orderStatus.equals("01")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ElectronicCardActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("你有一笔挂起订单，请点击处理");
                        builder.setPositiveButton("处理", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The second notice posts codeOrderMoreSuccess. That case pays
                                // straight from the reply's fields instead of checking the status
                                // again.
                                submitOrderNotice("", codeOrderMoreSuccess, codeOrderMoreFaile, "responseTransRechargeOrderNotice");
                            }
                        });
                        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if (orderStatus.equals("00")) {
                        ActivityNavigator.startActivity(ElectronicCardActivity.this, MyWalletActivity.class, false);
                    } else {
                        // An unknown status leads to a fresh order for the amount from the last
                        // pay click.
                        createRechargeOrder(money);
                        Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>订单失败");
                    }
                }
                break;
                case codeHangUpFaile://请求挂起出错后进行的请求
                {
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>HANG_UP_FAILE");
                    String failureMessage = (String) msg.obj;
                    ToastUtils.showWarningToast(ElectronicCardActivity.this, failureMessage);
                    LoadingDialog.dismiss();
                }
                break;
                case codeOrderMoreSuccess://多次挂起的判断后直接进行支付
                {
                    LoadingDialog.dismiss();
                    // The notice reply stays in msg, and payWithWechatNotice takes its fields from
                    // there.
                    payWithWechatNotice(msg);
                }
                break;
                case codeOrderMoreFaile: {
                    Log.i("ElectronicCardActivity===>", "ElectronicCardActivity===>HANDLE_ORDER_FAILE");
                    LoadingDialog.dismiss();
                    String failureMessage = (String) msg.obj;
                    ToastUtils.showWarningToast(ElectronicCardActivity.this, failureMessage);
                }
                break;
                case codeOrderFaile: {
                    LoadingDialog.dismiss();
                    createRechargeOrder(money);
                }
                break;
            }
        }
    };

    /**
     * Builds the same PayReq as payWithWechat. The fields come from the ResponseTransRechargeOrder
     * inside a notice reply. The Bundle key here must match the one passed to submitOrderNotice.
     */
    private void payWithWechatNotice(Message msg) {
        ResponseTransRechargeOrderNotice responseTransRechargeOrderNotice = (ResponseTransRechargeOrderNotice) msg.getData().getSerializable("responseTransRechargeOrderNotice");

        final ResponseTransRechargeOrder responseTransRecharge = responseTransRechargeOrderNotice.getBusinessDetail();

        // A new IWXAPI is created and the app id registered on every call, before the request is
        // sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // handleMessage already runs on the handler's thread. runOnUiThread runs the block at once
        // on the main thread and posts it from any other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = "YOUR_WECHAT_APP_ID";//APPID
                payReq.partnerId = responseTransRecharge.getPartnerId();//商户号
                payReq.prepayId = responseTransRecharge.getPrePayId();//预生成的订单ID
                payReq.packageValue = responseTransRecharge.getWxPackage();//扩展字段
                payReq.nonceStr = responseTransRecharge.getNonceStr();//随机字符串
                payReq.timeStamp = responseTransRecharge.getTimeStamp();//时间戳
                // The signature is lower-cased before sending. The other fields go out exactly as
                // the server returned them.
                payReq.sign = responseTransRecharge.getSign().toLowerCase();//签名
                api.sendReq(payReq);
            }
        });
    }


    /** 下面是调用微信支付的方法，该方法参数就是返回类，直接传入Model即可 **/
    private void payWithWechat(final ResponseTransRecharge responseTransRecharge) {

        // Here the fields come from ResponseTransRecharge, the generate reply's detail, not the
        // order type used by payWithWechatNotice.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = "YOUR_WECHAT_APP_ID";//APPID
                payReq.partnerId = responseTransRecharge.getPartnerId();//商户号
                payReq.prepayId = responseTransRecharge.getPrePayId();//预生成的订单ID
                payReq.packageValue = responseTransRecharge.getWxPackage();//扩展字段
                payReq.nonceStr = responseTransRecharge.getNonceStr();//随机字符串
                payReq.timeStamp = responseTransRecharge.getTimeStamp();//时间戳
                payReq.sign = responseTransRecharge.getSign().toLowerCase();//签名
                api.sendReq(payReq);
            }
        });
    }


    /** 创建充值订单的方法，也是发起请求的方法 **/
    private void createRechargeOrder(String money) {
        /**第一个参数是需要传递的Model，需要被服务器进行解析出来做请求操作**/
        RequestTransRechargeOrder requestTransRechargeOrder = new RequestTransRechargeOrder();
        // Only phoneTime goes into this inner detail, which is serialized to JSON and set as the
        // outer request's businessDetail.
        requestTransRechargeOrder.setPhoneTime(NetworkUtils.getPhoneTime());//获取手机时间

        RequestTransRechargeOrderGenerate requestTransRechargeOrderGenerate = new RequestTransRechargeOrderGenerate();
        List<CityAndCloudCard> cards = PrefsStore.getUserInfo().getResultList();
        requestTransRechargeOrderGenerate.setUserId(PrefsStore.getUserInfo().getUserId());
        requestTransRechargeOrderGenerate.setRechargeType("00");
        if (cards != null && !cards.isEmpty()) {
            // Only the first card in the list is charged. Without a card none is sent.
            requestTransRechargeOrderGenerate.setCityCode(cards.get(0).getCityCode());
            requestTransRechargeOrderGenerate.setCardCode(cards.get(0).getCardCode());
            requestTransRechargeOrderGenerate.setCardNo(cards.get(0).getCardNo());
        }
        requestTransRechargeOrderGenerate.setPhysicalCardNo("");//卡物理编号
        requestTransRechargeOrderGenerate.setAppIP(NetworkUtils.getAppIp(ElectronicCardActivity.this));
        // Yuan becomes cents by rounding after a float multiply, e.g. "12.34" -> 1234. The pay
        // click lets only a number through.
        requestTransRechargeOrderGenerate.setTradeAmount("" + Math.round(Float.valueOf(money) * 100.0F));//交易金额，单位为分
        requestTransRechargeOrderGenerate.setBusinessType("44010000");

        // gson is already set here, because every path into this method starts from a pay click,
        // which creates it.
        String businessDetailJson = gson.toJson(requestTransRechargeOrder);

        requestTransRechargeOrderGenerate.setBusinessDetail(businessDetailJson);

        // A failure reaches codeGenerateFailure with the error text as obj. A success carries the
        // whole reply under the key the handler reads back.
        getHttpService().generateRechargeOrder(requestTransRechargeOrderGenerate, new TransRechargeOrderGenerateListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {

                RunTouUIThreadUtils.messageNotHaveBundle(handler, codeGenerateFailure, errorMessage);
            }

            /** 订单生成请求成功后的方法   **/
            @Override
            public void onSuccess(ResponseTransRechargeOrderGenerate responseTransRechargeOrderGenerate, String message) {
                RunTouUIThreadUtils.messageHaveBundle(handler, codeGenerateSuccess, "responseTransRechargeOrderGenerate", responseTransRechargeOrderGenerate, message);
            }
        });
    }

    /** 发起充值请求用的方法，主要用于提交订单时刻  **/
    private void submitOrderNotice(String wechatReturn, final int codeSuccess, final int codeFaile, final String bundleKey) {

        // The parameters let one request serve two steps. codeSuccess and codeFaile pick the
        // handler cases, and bundleKey is the key the reply is stored under. Both paired cases
        // dismiss the dialog shown here.
        LoadingDialog.show(this, "正在处理，请稍后", false);

        // Sets gson so that submitRecharge, which runs after this notice reply, has one to use.
        gson = new Gson();

        RechargeOrderNotice rechargeOrderNotice = new RechargeOrderNotice();
        // The order number comes from PrefsStore, so it must be saved before this call. The query
        // success case and codeHangUpSuccess both save it first.
        rechargeOrderNotice.setOrderNo(PrefsStore.getOrderNo());//订单编号
        rechargeOrderNotice.setWechatReturn(wechatReturn);//从微信返回时的回调参数

        RequestTransRechargeOrderNotice requestTransRechargeOrderNotice = new RequestTransRechargeOrderNotice();
        requestTransRechargeOrderNotice.setUserId(PrefsStore.getUserInfo().getUserId());
        requestTransRechargeOrderNotice.setBusinessType("44010000");
        requestTransRechargeOrderNotice.setRechargeType("00");

        requestTransRechargeOrderNotice.setBusinessDetail(gson.toJson(rechargeOrderNotice));


        getHttpService().noticeRechargeOrder(requestTransRechargeOrderNotice, new TransRechargeOrderNoticeListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, codeFaile, errorMessage);
            }

            @Override
            public void onSuccess(ResponseTransRechargeOrderNotice responseTransRechargeOrderNotice, String message) {
                RunTouUIThreadUtils.messageHaveBundle(handler, codeSuccess, bundleKey, responseTransRechargeOrderNotice, message);
            }
        });
    }

    /** 设置无选中的样式  **/
    private void clearPaymentSelection() {
        // Deselects every row and radio button. The pay click tests mRb2's selected flag, not its
        // checked state.
        mRelaUnion.setSelected(false);
        mRelaWx.setSelected(false);
        mRelaZfb.setSelected(false);
        mRb1.setSelected(false);
        mRb2.setSelected(false);
        mRb3.setSelected(false);
    }

    /** 设置选中微信的样式  **/
    private void selectWechatPayment() {
        // Selects only the WeChat row and mRb2. This is the one state that lets pay start an
        // order.
        mRelaUnion.setSelected(false);
        mRelaWx.setSelected(true);
        mRelaZfb.setSelected(false);
        mRb1.setSelected(false);
        mRb2.setSelected(true);
        mRb3.setSelected(false);
    }

    private void resetPaymentSelection() {
        // Has the same effect as clearPaymentSelection. After the rb3 or rela_zfb option is
        // chosen, nothing is selected, and pay asks for a payment method.
        mRelaUnion.setSelected(false);
        mRelaWx.setSelected(false);
        mRelaZfb.setSelected(false);
        mRb1.setSelected(false);
        mRb2.setSelected(false);
        mRb3.setSelected(false);
    }

    /** 直接发起充值请求的方法   **/
    private void submitRecharge() {

        // Called only from codeHangUpSuccess on status 02, after submitOrderNotice has set gson.
        // It sends the saved order number as a recharge request.
        RechargeOrderNotice rechargeOrderNotice = new RechargeOrderNotice();
        rechargeOrderNotice.setOrderNo(PrefsStore.getOrderNo());

        RequestTransRechargeOrderRecharge requestTransRechargeOrderRecharge = new RequestTransRechargeOrderRecharge();
        requestTransRechargeOrderRecharge.setUserId(PrefsStore.getUserInfo().getUserId());
        requestTransRechargeOrderRecharge.setRechargeType("00");
        requestTransRechargeOrderRecharge.setBusinessType("44010000");
        requestTransRechargeOrderRecharge.setBusinessDetail(gson.toJson(rechargeOrderNotice));

        getHttpService().rechargeOrder(requestTransRechargeOrderRecharge, new TransRechargeOrderRechargeListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, codeOrderFailure, errorMessage);
            }

            /** 充值请求成功后的方法   **/
            @Override
            public void onSuccess(JsonResponseModel jsonResponseModel, String message) {
                // The reply model is dropped, and only the message string reaches
                // codeOrderSuccess.
                RunTouUIThreadUtils.messageNotHaveBundle(handler, codeOrderSuccess, message);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_card;
    }

    @Override
    public void initView() {
        // The cursor stays hidden until the first touch-down on the amount field. Returning false
        // lets the EditText handle the touch itself.
        ToolbarHelper.setNavigationBack(this, R.drawable.title_back_white);
        mEditMoney.setCursorVisible(false);
        mEditMoney.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mEditMoney.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * Clicks arrive through the binding class's listeners. rb2 and rela_wx select WeChat, and the
     * other four option views clear the selection.
     */
    @OnClick({R.id.rela_wx, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rela_zfb, R.id.rela_union, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb2:
                selectWechatPayment();
                break;
            case R.id.rela_wx:
                selectWechatPayment();
                break;
            case R.id.rb3:
                resetPaymentSelection();
                break;
            case R.id.rela_zfb:
                resetPaymentSelection();
                break;
            case R.id.rela_union:
                clearPaymentSelection();
                break;
            case R.id.rb1:
                clearPaymentSelection();
                break;
            case R.id.btn_pay:
                // A new Gson is set before any request is built. The later generate step uses the
                // same field.
                gson = new Gson();
                money = mEditMoney.getText().toString().trim();
                // The network check runs before the amount is read for validity.
                if (!NetworkUtils.isNetworkAvailable(ElectronicCardActivity.this)) {
                    ToastUtils.showWarningToast(this, "请安装微信客户端");
                    return;
                }
                // A lone decimal point is not a number, and an amount must be above zero.
                if (TextUtils.isEmpty(money) || !money.matches("\\d+(\\.\\d*)?|\\.\\d+") || Float.valueOf(money) <= 0) {
                    ToastUtils.showWarningToast(ElectronicCardActivity.this, "请输入金额");
                    return;
                }
                // The 1000 limit is in yuan and inclusive.
                if (Float.valueOf(money) <= 1000) {
                    if (!TextUtils.isEmpty(money)) {
                        // Only mRb2's selected flag lets the flow start, and only
                        // selectWechatPayment sets it.
                        if (mRb2.isSelected()) {

                            LoadingDialog.show(ElectronicCardActivity.this, "正在充值", false);

                            RechargeOrderNotice rechargeOrderNotice = new RechargeOrderNotice();
                            // Queries the number last saved, which is empty after a successful
                            // recharge.
                            rechargeOrderNotice.setOrderNo(PrefsStore.getOrderNo());//订单编号
                            /** 先查询当前保存的订单的状态 **/
                            AppUtil.print("第一次查询订单挂起====>" + PrefsStore.getOrderNo());
                            RequestTransRechargeOrderQuery requestTransRechargeOrderQuery = new RequestTransRechargeOrderQuery();
                            requestTransRechargeOrderQuery.setUserId(PrefsStore.getUserInfo().getUserId());
                            requestTransRechargeOrderQuery.setRechargeType("00");
                            requestTransRechargeOrderQuery.setBusinessType("44010000");
                            requestTransRechargeOrderQuery.setBusinessDetail(gson.toJson(rechargeOrderNotice));



                            getHttpService().queryRechargeOrder(requestTransRechargeOrderQuery, new TransRechargeOrderQueryListener() {

                                @Override
                                public void onError(int errorCode, String errorMessage) {

                                    RunTouUIThreadUtils.messageNotHaveBundle(handler, codeQueryFailure, errorMessage);
                                }

                                /** 订单查询请求成功后的方法   **/
                                @Override
                                public void onSuccess(ReponseTransRechargeOrderQuery reponseTransRechargeOrderQuery, String message) {
                                    // A null reply goes to codeGenerateAgain, which makes a new
                                    // order. Otherwise the reply goes to codeQuerySuccess, which
                                    // continues with a notice request.
                                    if(reponseTransRechargeOrderQuery == null){
                                        RunTouUIThreadUtils.messageNotHaveBundle(handler,codeGenerateAgain,message);
                                    }else{
                                        RunTouUIThreadUtils.messageHaveBundle(handler,codeQuerySuccess,"reponseTransRechargeOrderQuery",reponseTransRechargeOrderQuery,message);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showWarningToast(ElectronicCardActivity.this, "请选择支付方式");
                        }
                    }
                } else {
                    ToastUtils.showWarningToast(ElectronicCardActivity.this, "充值金额请低于一千");
                }

                break;
        }
    }
}
