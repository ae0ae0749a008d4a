/*
 * Shows the wallet balance for the stored user and opens ElectronicCardActivity or
 * TransactionDetailActivity from its buttons. initView shows a loading dialog, and onResume calls
 * loadBalance, which sends an account query through the HTTP service. The listener never touches
 * views itself; it posts a message to mHandler, whose handleMessage dismisses the dialog, shows
 * the server message as a toast, and then either writes the balance or shows a warning. The two
 * message codes and the bundle keys are the contract between loadBalance and mHandler.
 */
package com.solnenia.szt.ui.card;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.TransAccountInfoQueryListener;
import com.solnenia.szt.model.request.RequsetTransAccountInfoQuery;
import com.solnenia.szt.model.response.CityAndCloudCard;
import com.solnenia.szt.model.response.ResponseTransAccountInfoQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.transaction.TransactionDetailActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.ToolbarHelper;

import java.util.List;

public class MyWalletActivity extends BaseActivity {

    /**
     * Filled in by MyWalletActivity_ViewBinding when the activity binds; the handler writes the
     * balance into mTextBalance.
     */
    @BindView(R.id.text_card_type)
    TextView mTextCardType;
    @BindView(R.id.text_card_num)
    TextView mTextCardNum;
    @BindView(R.id.text_balacne)
    TextView mTextBalance;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.btn_chargedetail)
    Button mBtnChargedetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        // The toolbar's right action opens the same transaction detail screen as btn_chargedetail.
        ToolbarHelper.setRightText(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startActivity(MyWalletActivity.this, TransactionDetailActivity.class,true);
                    }
                }
                , R.drawable.title_back_white);
        // Either branch of mHandler dismisses this dialog, whether the query succeeds or fails.
        LoadingDialog.show(this,"正在查询余额",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, so the balance is fetched again when the user comes back
        // from another screen.
        loadBalance();
    }
    /**
     * Message codes posted by loadBalance and switched on in mHandler; the two sides must use the
     * same values.
     */
    private final int MSG_SUCCESS = 0;
    private final int MSG_ERROR = 1;
    /**
     * A Handler built without a Looper attaches to the looper of the thread that creates it, which
     * here is the main thread, so handleMessage may update views even when the listener runs
     * elsewhere.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_SUCCESS: // 成功
                    LoadingDialog.dismiss();
                    // The success message must carry the account under the bundle key
                    // "transAccountInfoQuery" and the text under "message".
                    ResponseTransAccountInfoQuery transAccountInfoQuery = (ResponseTransAccountInfoQuery) msg.getData().getSerializable("transAccountInfoQuery");
                    String message = msg.getData().getString("message");
                    ToastUtils.showSuccessToast(MyWalletActivity.this, message);
                    String balance = transAccountInfoQuery.getAccountBal();

                    ResponseUserInfo userInfo = PrefsStore.getUserInfo();
                    List<CityAndCloudCard> cards = userInfo.getResultList();
                    // Only the first stored card is read, and it is only logged; a null or empty
                    // card list gives null and skips the log.
                    String cardNo = cards == null || cards.isEmpty() ? null : cards.get(0).getCardNo();

                    if (!TextUtils.isEmpty(cardNo)){
                        Log.i("MyWalletActivity===>","MyWalletActivity===>"+cardNo.length());
                    }
                    // The account balance is divided by 100 before 元 is appended, so "1234" shows
                    // as 12.34元 and "150" as 1.5元.
                    mTextBalance.setText((Float.valueOf(balance) / 100) + "元");
                    break;
                case MSG_ERROR:   //异常
                    LoadingDialog.dismiss();
                    // Error messages carry a plain String in msg.obj rather than in a bundle.
                    String errorMessage = (String) msg.obj;
                    ToastUtils.showWarningToast(MyWalletActivity.this, errorMessage);
                    break;
            }
        }
    };

    /**
     * 账户余额查询
     */
    private void loadBalance() {
        RequsetTransAccountInfoQuery requsetTransAccountInfoQuery = new RequsetTransAccountInfoQuery();
        //设置请求参数
        ResponseUserInfo responseUserInfo = PrefsStore.getUserInfo();
        // The request is keyed only by the stored user id.
        requsetTransAccountInfoQuery.setUserId(responseUserInfo.getUserId());

        getHttpService().queryAccountInfo(requsetTransAccountInfoQuery, new TransAccountInfoQueryListener() {
            // Every account whose type code is "100" posts its own success message, so with
            // several matches the last one processed stays on screen. An empty list posts the
            // error branch with the server's message.
            public void handleAccounts(List<ResponseTransAccountInfoQuery> datas, String message) {
                boolean found = false;
                for (ResponseTransAccountInfoQuery accountBean : datas) {
                    if (accountBean.getAccountType().equals("100")) {
                        found = true;
                        RunTouUIThreadUtils.messageHaveBundle(mHandler, MSG_SUCCESS, "transAccountInfoQuery", accountBean, message);
                    }
                }
                if (!found) {
                    RunTouUIThreadUtils.messageNotHaveBundle(mHandler, MSG_ERROR, message);
                }
            }

            @Override
            public void onSuccess(List<ResponseTransAccountInfoQuery> response, String message) {
                handleAccounts(response, message);
            }

            @Override
            public void onError(int code, String message) {
                // The error code is not used; only the message reaches the warning toast.
                RunTouUIThreadUtils.messageNotHaveBundle(mHandler, MSG_ERROR, message);
            }

        });
    }


    /**
     * Both buttons share one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_charge, R.id.btn_chargedetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_charge:
                ActivityNavigator.startActivity(this, ElectronicCardActivity.class,true);
                break;
            case R.id.btn_chargedetail:
                ActivityNavigator.startActivity(this, TransactionDetailActivity.class,true);
                break;
        }
    }
}
