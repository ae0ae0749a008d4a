/*
 * Exercises the wallet, the e-card and physical-card recharge screens and two plain screens,
 * checking each order both through its screen and by querying the gateway directly through api().
 * The PayReq shadow records every payment request the app constructs while the WeChat SDK still
 * turns it down on this host, so a test compares the sent requests with the gateway's order
 * through order and assertPays. An order starts unpaid; a test marks it paid with Wallet.markPaid
 * and taps pay again, expecting the screen to finish, clear its stored order number and open the
 * wallet. ShadowPayReq.sent is static, so setUp clears it before each test.
 */
package com.solnenia.szt.ui.card;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport.Reply;
import com.solnenia.szt.listener.UserLoginOutListener;
import com.solnenia.szt.listener.TransRechargeOrderQueryListener;
import com.solnenia.szt.listener.TransRecordsQueryListener;
import com.solnenia.szt.model.request.RequestTransRechargeOrderQuery;
import com.solnenia.szt.model.request.RequestTransRecordsQuery;
import com.solnenia.szt.model.request.RequestUserLoginOut;
import com.solnenia.szt.model.response.ReponseTransRechargeOrderQuery;
import com.solnenia.szt.model.response.ResponseTransRechargeOrder;
import com.solnenia.szt.model.response.ResponseTransRecordsQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.transaction.TransactionDetailActivity;
import com.solnenia.szt.utils.PrefsStore;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solnenia.szt.ScreenTestSupport.api;
import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.signIn;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static com.solnenia.szt.ScreenTestSupport.toastText;
import static org.robolectric.Shadows.shadowOf;

/** The wallet and both recharge screens, against the gateway stand-in; WeChat itself is not on the host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RechargeTest.ShadowPayReq.class)
public class RechargeTest {

    /** Keeps each PayReq the app builds (the real WeChat SDK still gets it: see {@link #refusedByWechat}). */
    @Implements(value = PayReq.class, isInAndroidSdk = false)
    public static class ShadowPayReq {
        /**
         * Static so requests built anywhere in the app land in one list; setUp clears it, since it
         * would otherwise carry over between tests.
         */
        static final List<PayReq> sent = new ArrayList<>();
        /**
         * Robolectric injects the PayReq under construction, so the list holds the app's own
         * object and its fields can be read after the app sets them.
         */
        @RealObject
        PayReq real;

        /**
         * Each PayReq constructed adds itself once, so sent.size() counts requests and the list
         * keeps their construction order.
         */
        @Implementation
        protected void __constructor__() {
            sent.add(real);
        }
    }

    /** How many requests the real SDK turned down because WeChat is not installed here. */
    static int refusedByWechat() {
        // Only log lines under this tag whose message matches exactly are counted; other messages
        // are ignored, and an empty log gives 0.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            n += item.msg.equals("sendReq failed for wechat app signature check failed") ? 1 : 0;
        }
        return n;
    }

    /**
     * Each class is a typed Reply that can be passed as the listener an api call expects and then
     * awaited for that call's result.
     */
    static class Logout extends Reply<JsonResponseModel> implements UserLoginOutListener {}
    static class Order extends Reply<ReponseTransRechargeOrderQuery> implements TransRechargeOrderQueryListener {}
    static class Records extends Reply<ResponseTransRecordsQuery> implements TransRecordsQueryListener {}

    /** Opens the screen {@code from} has just started. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent; its class is checked before the
        // intent is replayed, so a wrong screen fails here instead of being built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        // id must name a TextView, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Queries the gateway for an order directly, not through a screen; the tests pass rechargeType
     * "00" for e-card orders and "01" for physical-card orders, and the order number travels as
     * JSON inside businessDetail.
     */
    static ResponseTransRechargeOrder order(String orderNo, String rechargeType) throws InterruptedException {
        RequestTransRechargeOrderQuery query = new RequestTransRechargeOrderQuery();
        query.setUserId(PrefsStore.getUserInfo().getUserId());
        query.setRechargeType(rechargeType);
        query.setBusinessType("44010000");
        query.setBusinessDetail("{\"orderNo\":\"" + orderNo + "\"}");
        Order found = new Order();
        api().queryRechargeOrder(query, found);
        // await waits for the listener's reply; the order itself is that reply's business detail.
        return found.await().getBusinessDetail();
    }

    /**
     * Every payment field must match the gateway's order, and the request must carry the order's
     * sign in lower case.
     */
    static void assertPays(ResponseTransRechargeOrder order, PayReq req) {
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertEquals(order.getPartnerId(), req.partnerId);
        assertEquals(order.getPrePayId(), req.prepayId);
        assertEquals(order.getWxPackage(), req.packageValue);
        assertEquals(order.getNonceStr(), req.nonceStr);
        assertEquals(order.getTimeStamp(), req.timeStamp);
        assertEquals(order.getSign().toLowerCase(), req.sign);
    }

    /** A fresh user signed in whose stored user info holds no card. */
    public static void signInWithNoSavedCard() throws InterruptedException {
        // The user info signIn returns gets an empty card list and is saved back, so screens
        // reading the stored user info find no card.
        ResponseUserInfo user = signIn();
        user.setResultList(new ArrayList<>());
        PrefsStore.saveUserInfo(user);
    }

    /** Waits for a new "挂起订单" dialog (one that is not {@code before}) and checks its words. */
    static AlertDialog pendingDialog(AlertDialog before) throws InterruptedException {
        // The latest alert dialog is compared with before by identity: with null any alert dialog
        // ends the wait, while a dialog already shown by the other screen is skipped.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog pending = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(pending).getTitle().toString());
        assertEquals("你有一笔挂起订单，请点击处理", shadowOf(pending).getMessage().toString());
        return pending;
    }

    @Before
    public void setUp() {
        // Without this, requests built in an earlier test would throw off the sent.size() counts
        // the tests wait on.
        ShadowPayReq.sent.clear();
    }

    @Test
    public void walletShowsTheBalanceOfAccount100InYuanAndOpensRechargeAndRecords() throws Exception {
        signIn();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance is shown in yuan with one decimal, so zero reads "0.0元"; the wait ends only
        // once the balance reply has been applied.
        idleUntil(() -> text(wallet, R.id.text_balacne).equals("0.0元"));
        // The latest dialog, opened while the balance loaded, must be closed by then.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(wallet.findViewById(R.id.btn_charge));
        assertEquals(ElectronicCardActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        tap(wallet.findViewById(R.id.btn_chargedetail));
        assertEquals(TransactionDetailActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // Both btn_chargedetail and nickname_next lead to TransactionDetailActivity.
        tap(wallet.findViewById(R.id.nickname_next));
        assertEquals(TransactionDetailActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eCardRechargeMakesAnOrderPaysItThroughWechatAndCreditsItOncePaid() throws Exception {
        signIn();
        ElectronicCardActivity screen = Robolectric.buildActivity(ElectronicCardActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_money)).setText("12.5");
        // rela_wx chooses WeChat as the payment method; without a method, pay is refused, as the
        // next test shows.
        tap(screen.findViewById(R.id.rela_wx));
        tap(screen.findViewById(R.id.btn_pay));
        // The first tap creates an order and builds one PayReq; the order number is then read from
        // where the screen stored it.
        idleUntil(() -> ShadowPayReq.sent.size() == 1);
        String orderNo = PrefsStore.getOrderNo();
        ResponseTransRechargeOrder order = order(orderNo, "00");
        assertPays(order, ShadowPayReq.sent.get(0));
        assertEquals(1, refusedByWechat()); // no WeChat here: the order stays unpaid
        // "01" is the state the order keeps while unpaid; "00" after markPaid is checked below.
        assertEquals("01", order.getOrderStatus());

        // A second tap while the stored order is unpaid shows the pending-order dialog instead of
        // creating an order, and confirming it resends the same order's payment request.
        tap(screen.findViewById(R.id.btn_pay));
        pendingDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowPayReq.sent.size() == 2);
        assertPays(order, ShadowPayReq.sent.get(1));

        // markPaid must succeed before the third tap, which then sees the order paid.
        assertTrue(Wallet.markPaid(orderNo));
        tap(screen.findViewById(R.id.btn_pay));
        // The screen finishes only after the paid order is confirmed, so the checks below wait for
        // that.
        idleUntil(screen::isFinishing);
        // An empty string, not null, marks that no e-card order is pending.
        assertEquals("", PrefsStore.getOrderNo());
        assertEquals("00", order(orderNo, "00").getOrderStatus());
        // The screen opens the wallet as it closes, and the balance there includes the 12.5 yuan
        // credited.
        MyWalletActivity wallet = next(screen, MyWalletActivity.class);
        idleUntil(() -> text(wallet, R.id.text_balacne).equals("12.5元"));
    }

    @Test
    public void eCardRechargeRefusesAnEmptyAmountALoneDecimalPointOver1000YuanOrNoPayMethod() throws Exception {
        signIn();
        ElectronicCardActivity screen = Robolectric.buildActivity(ElectronicCardActivity.class).setup().get();
        EditText money = (EditText) screen.findViewById(R.id.edit_money);
        tap(screen.findViewById(R.id.rela_wx));
        // With no amount typed, the tap is refused before any request is made.
        tap(screen.findViewById(R.id.btn_pay));
        assertEquals("请输入金额", toastText());
        // A lone "." counts as no amount, like an empty field.
        money.setText(".");
        tap(screen.findViewById(R.id.btn_pay));
        assertEquals("请输入金额", toastText());
        // 1000.5 is over the limit, while 1000 passes the amount check, so the 1000 case goes on
        // to the payment-method check.
        money.setText("1000.5");
        tap(screen.findViewById(R.id.btn_pay));
        assertEquals("充值金额请低于一千", toastText());
        money.setText("1000");
        // After rela_zfb is tapped the screen asks for a payment method, so that choice is not one
        // it can pay with here.
        tap(screen.findViewById(R.id.rela_zfb));
        tap(screen.findViewById(R.id.btn_pay));
        assertEquals("请选择支付方式", toastText());
        assertNull(ShadowDialog.getLatestDialog()); // nothing was sent
        // None of the refused taps stored an order number.
        assertEquals("", PrefsStore.getOrderNo());
    }

    @Test
    public void physicalCardRechargeLoadsCardTypesOrdersTheTypedAmountAndKeepsItsOrderUnderPhyOrderNo() throws Exception {
        signIn();
        CardPayActivity screen = Robolectric.buildActivity(CardPayActivity.class).setup().get();
        Spinner spinner = (Spinner) screen.findViewById(R.id.spinner);
        // The card types come from the gateway, so the spinner has no adapter until they arrive.
        idleUntil(() -> spinner.getAdapter() != null);
        assertEquals(3, spinner.getCount());
        // Selecting index 1 sets the prefix and type name shown; the prefix "440102" later begins
        // the card code.
        spinner.setSelection(1);
        idleUntil(() -> text(screen, R.id.physicalPreNo).equals("440102"));
        assertEquals("学生卡", text(screen, R.id.text_card_type));
        ((EditText) screen.findViewById(R.id.edit_card_num)).setText("12345678");
        ((EditText) screen.findViewById(R.id.edit_password)).setText("123456");
        // Tapped before the amount is typed into edit_money, so the typed amount is the one
        // ordered.
        tap(screen.findViewById(R.id.btn_other_money));
        ((EditText) screen.findViewById(R.id.edit_money)).setText("."); // a lone dot first, as typing ".5" begins
        tap(screen.findViewById(R.id.rela_wx));
        tap(screen.findViewById(R.id.btn_commit));
        assertEquals("请填写详细信息", toastText()); // a lone dot is no amount
        ((EditText) screen.findViewById(R.id.edit_money)).setText("4.2");
        tap(screen.findViewById(R.id.btn_commit));
        idleUntil(() -> ShadowPayReq.sent.size() == 1);
        // Physical-card orders are kept under their own key, apart from the e-card order number
        // checked further down.
        String orderNo = PrefsStore.getPhyOrderNo();
        ResponseTransRechargeOrder order = order(orderNo, "01");
        assertPays(order, ShadowPayReq.sent.get(0));

        tap(screen.findViewById(R.id.btn_commit));
        pendingDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowPayReq.sent.size() == 2);
        assertPays(order, ShadowPayReq.sent.get(1));
        assertEquals("", PrefsStore.getOrderNo()); // the e-card's pending order is left alone

        assertTrue(Wallet.markPaid(orderNo));
        tap(screen.findViewById(R.id.btn_commit));
        idleUntil(screen::isFinishing);
        assertEquals("", PrefsStore.getPhyOrderNo());
        // As for the e-card, the paid order reads "00".
        assertEquals("00", order(orderNo, "01").getOrderStatus());
        next(screen, MyWalletActivity.class);
        RequestTransRecordsQuery query = new RequestTransRecordsQuery();
        query.setUserId(PrefsStore.getUserInfo().getUserId());
        // The card code is the selected type's prefix 440102 followed by the typed card number
        // 12345678.
        query.setCardCode("44010212345678");
        Records records = new Records();
        api().queryTransRecords(query, records);
        assertEquals("420", records.await().getResultList().get(0).getTradeAmount()); // 4.2 yuan in fen
    }

    @Test
    public void physicalCardRechargeWithoutLoadedCardTypesSaysSoAndClosesTheLoadingDialog() throws Exception {
        // An empty token makes the card-type query fail when the screen opens; the token is
        // restored afterwards, so only that load is affected.
        ResponseUserInfo user = signIn();
        String token = user.getUserToken();
        user.setUserToken("");
        PrefsStore.saveUserInfo(user);
        CardPayActivity screen = Robolectric.buildActivity(CardPayActivity.class).setup().get();
        idleUntil(() -> "温馨提示: 登录已失效,请重新登录(1002)".equals(toastText())); // the card types did not load
        user.setUserToken(token);
        PrefsStore.saveUserInfo(user);
        ((EditText) screen.findViewById(R.id.edit_card_num)).setText("12345678");
        ((EditText) screen.findViewById(R.id.edit_password)).setText("123456");
        // rb1 supplies the amount, as in the two-screen test where the same taps lead to an order.
        tap(screen.findViewById(R.id.rb1));
        tap(screen.findViewById(R.id.rela_wx));
        tap(screen.findViewById(R.id.btn_commit));
        // Taken right after the tap, so it is the dialog this commit opened, before the toast wait
        // lets anything else appear.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> "请选择实体卡类型或者填写实体卡卡号".equals(toastText()));
        assertFalse(loading.isShowing());
    }

    @Test
    public void aUserWithNoSavedCardSeesTheWalletBalanceAndIsToldWhyTheECardOrderFails() throws Exception {
        // The wallet must still show a balance for a user whose stored info holds no card.
        signInWithNoSavedCard();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil(() -> text(wallet, R.id.text_balacne).equals("0.0元"));
        ElectronicCardActivity eCard = Robolectric.buildActivity(ElectronicCardActivity.class).setup().get();
        ((EditText) eCard.findViewById(R.id.edit_money)).setText("20");
        tap(eCard.findViewById(R.id.rela_wx));
        tap(eCard.findViewById(R.id.btn_pay));
        // The e-card order fails with the gateway's error code 3001, and the dialog opened for it
        // must then be closed.
        idleUntil(() -> "温馨提示: 卡片信息不符(3001)".equals(toastText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedSecondNoticeClosesTheLoadingDialogAndShowsTheErrorOnBothScreens() throws Exception {
        ResponseUserInfo user = signIn();
        ElectronicCardActivity eCard = Robolectric.buildActivity(ElectronicCardActivity.class).setup().get();
        ((EditText) eCard.findViewById(R.id.edit_money)).setText("20");
        tap(eCard.findViewById(R.id.rela_wx));
        tap(eCard.findViewById(R.id.btn_pay));
        // Each screen first creates its own unpaid order, so each later shows its own pending
        // dialog.
        idleUntil(() -> ShadowPayReq.sent.size() == 1);
        tap(eCard.findViewById(R.id.btn_pay));
        AlertDialog eCardPending = pendingDialog(null);

        CardPayActivity card = Robolectric.buildActivity(CardPayActivity.class).setup().get();
        // With no selection made, the spinner shows the first type's prefix, 440101.
        idleUntil(() -> text(card, R.id.physicalPreNo).equals("440101"));
        ((EditText) card.findViewById(R.id.edit_card_num)).setText("12345678");
        ((EditText) card.findViewById(R.id.edit_password)).setText("123456");
        tap(card.findViewById(R.id.rb1));
        tap(card.findViewById(R.id.rela_wx));
        tap(card.findViewById(R.id.btn_commit));
        idleUntil(() -> ShadowPayReq.sent.size() == 2);
        tap(card.findViewById(R.id.btn_commit));
        // Passing the e-card's dialog makes the wait skip it and return the card screen's own
        // dialog.
        AlertDialog cardPending = pendingDialog(eCardPending);

        // Signing out through the api ends the session both screens use, so confirming either
        // pending dialog makes the second notice fail.
        RequestUserLoginOut out = new RequestUserLoginOut();
        out.setUserId(user.getUserId());
        Logout logout = new Logout();
        api().userLogout(out, logout);
        logout.await();
        for (AlertDialog pending : new AlertDialog[]{eCardPending, cardPending}) {
            // The toast count is taken before each click to prove exactly one new toast per
            // screen, not one left over from the other.
            int toasts = ShadowToast.shownToastCount();
            pending.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The loading dialog shown for the notice must close even though the notice failed.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertEquals("正在处理，请稍后", ((TextView) loading.findViewById(R.id.id_tv_loading_dialog_text)).getText().toString());
            idleUntil(() -> !loading.isShowing());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("温馨提示: 登录已失效,请重新登录(1002)", toastText());
        }
        // A failed notice builds no new PayReq, so the two from the first taps remain the only
        // ones.
        assertEquals(2, ShadowPayReq.sent.size());
    }

    @Test
    public void cardSuccessAndWithDrawMoneyOpen() {
        CardSuccessActivity success = Robolectric.buildActivity(CardSuccessActivity.class).setup().get();
        // Both screens only need to open: a shown content view means the layout was attached and
        // visible.
        assertTrue(success.findViewById(android.R.id.content).isShown());
        WithDrawMoneyActivity withDraw = Robolectric.buildActivity(WithDrawMoneyActivity.class).setup().get();
        assertEquals("提现记录", text(withDraw, R.id.nickname_next));
    }
}
