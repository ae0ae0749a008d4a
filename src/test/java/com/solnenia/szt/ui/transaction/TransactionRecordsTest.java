/*
 * Tests the record screens end to end against the gateway's Wallet. Rides and charges appear ten
 * to a page, pushing up loads the next page and pulling down reloads the first. Empty results show
 * the empty image, replies that arrive after close are dropped, and the physical-card record
 * screen opens from two places. recharge and Wallet.ride create the records, drag simulates a
 * vertical swipe on a list's pull layout, and row, rows, tabs, titles and emptyImage read what the
 * screens show.
 */
package com.solnenia.szt.ui.transaction;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.ui.card.CardPayActivity;
import com.solnenia.szt.ui.card.ElectronicCardActivity;
import com.solnenia.szt.ui.card.MyWalletActivity;
import com.solnenia.szt.ui.card.RechargeTest;
import com.solnenia.szt.ui.fragment.transactionfragment.AllTransactionFragment;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import gateway.Wallet;

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.settle;
import static com.solnenia.szt.ScreenTestSupport.signIn;
import static com.solnenia.szt.ScreenTestSupport.signInVerified;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static com.solnenia.szt.ui.card.RechargeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The record tabs of TransactionDetailActivity and PhysicalCardTransactionActivity. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordsTest {

    /** A charge as the user makes it: an order on the e-card screen, paid (by the test), then credited. */
    public static void recharge(String yuan) throws InterruptedException {
        ElectronicCardActivity screen = Robolectric.buildActivity(ElectronicCardActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_money)).setText(yuan);
        tap(screen.findViewById(R.id.rela_wx));
        // The first tap on pay creates an order, whose number is awaited in PrefsStore;
        // Wallet.markPaid settles that order outside the app, and the second tap on pay confirms
        // the payment and closes the screen.
        tap(screen.findViewById(R.id.btn_pay));
        idleUntil(() -> !PrefsStore.getOrderNo().isEmpty());
        assertTrue(Wallet.markPaid(PrefsStore.getOrderNo()));
        tap(screen.findViewById(R.id.btn_pay));
        idleUntil(screen::isFinishing);
    }

    /** Drags a finger by dy over the view (positive pulls down). */
    static void drag(View view, float dy) {
        // All four events share one down time, and the two moves split the distance so the gesture
        // reads as a drag. With dy = -300 the finger goes from y 200 to 50 and then to -100,
        // pushing the list up for more; with dy = 300 it goes to 350 and then 500, pulling down to
        // refresh.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    /** Name, time, amount and balance of one row. */
    static String row(RecyclerView list, int position) {
        // A fresh holder of view type 0 is created and bound at the position, so a row can be read
        // even when the list has not laid it out, such as position 10.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        View v = holder.itemView;
        // Joins name, amount and balance with spaces, for example 乘车 2.0元 余额：28.0元.
        return ((TextView) v.findViewById(R.id.text_trade_name)).getText() + " "
                + ((TextView) v.findViewById(R.id.text_trade_amount)).getText() + " "
                + ((TextView) v.findViewById(R.id.text_balance)).getText();
    }

    static int rows(RecyclerView list) {
        // A list that has no adapter yet counts as empty, so polling can start before the first
        // reply arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static ViewGroup tabs(Activity screen) {
        // The tab strip's first child is the group that holds one title view per tab.
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.smart_tab)).getChildAt(0);
    }

    static String titles(Activity screen) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs(screen).getChildCount(); i++) {
            s.append(((TextView) tabs(screen).getChildAt(i)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void recordTabsShowRidesAndChargesTenAPageWithPullToRefreshAndPushForMore() throws Exception {
        String userId = signIn().getUserId();
        recharge("50");
        // With 50 yuan charged, each ride of 200 takes 2.0 yuan, so after 11 rides the balances
        // run 48.0, 46.0 and on down to 28.0.
        for (int i = 0; i < 11; i++) {
            assertTrue(Wallet.ride(userId, 200));
        }
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        tap(wallet.findViewById(R.id.btn_chargedetail));
        TransactionDetailActivity records = next(wallet, TransactionDetailActivity.class);
        assertEquals("乘车记录 充值记录 付款记录 提现记录", titles(records));

        RecyclerView rides = (RecyclerView) records.findViewById(R.id.recy_ride_bus);
        // The first page holds ten rows, newest first, so position 0 shows 28.0 and the oldest
        // ride, at 48.0, is not loaded yet.
        idleUntil(() -> rows(rides) == 10);
        assertEquals("乘车 2.0元 余额：28.0元", row(rides, 0)); // newest first
        View ridesPull = (View) rides.getParent();
        rides.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling to the last row before pushing up makes the drag a load-more, which appends
        // the eleventh ride, the oldest one.
        drag(ridesPull, -300);
        idleUntil(() -> rows(rides) == 11);
        assertEquals("乘车 2.0元 余额：48.0元", row(rides, 10));
        // A twelfth ride brings the balance to 26.0; pulling down from the top reloads only the
        // first page, so the list drops back to ten rows with 26.0 first.
        assertTrue(Wallet.ride(userId, 200));
        rides.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(ridesPull, 300);
        idleUntil(() -> rows(rides) == 10 && row(rides, 0).endsWith("余额：26.0元"));

        tabs(records).getChildAt(1).performClick();
        // Clicking the second tab moves the pager to page 1, the charge records, which hold the
        // single 50.0 charge.
        assertEquals(1, ((ViewPager) records.findViewById(R.id.product_vp)).getCurrentItem());
        RecyclerView charges = (RecyclerView) records.findViewById(R.id.recy_charge_record);
        idleUntil(() -> rows(charges) == 1);
        assertEquals("充值 50.0元 余额：50.0元", row(charges, 0));
    }

    /** AllTransactionFragment on a bare screen (no screen of the app holds it); it queries as it resumes. */
    static ActivityController<FragmentActivity> allTransactions() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment before returning, so the caller can drive its lifecycle
        // through the controller straight away.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllTransactionFragment()).commitNow();
        return host;
    }

    /** The empty image of the record page that holds this list. */
    static View emptyImage(Activity screen, int list) {
        // The list sits in a pull layout inside its page, so the empty image is found two parents
        // up.
        return ((View) screen.findViewById(list).getParent().getParent()).findViewById(R.id.imageview);
    }

    /** Whether the ride and charge pages have both answered with no records. */
    static boolean bothEmpty(Activity records) {
        // The ride page's image must be shown on screen, while for the charge page only the
        // image's own visibility is checked.
        return emptyImage(records, R.id.recy_ride_bus).isShown() && emptyImage(records, R.id.recy_charge_record).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aUserWithNoSavedCardGetsEveryRecordList() throws Exception {
        RechargeTest.signInWithNoSavedCard();
        TransactionDetailActivity records = Robolectric.buildActivity(TransactionDetailActivity.class).setup().get();
        // A user with no saved card must still get an answer for every list, and each empty answer
        // shows its page's empty image.
        idleUntil(() -> bothEmpty(records));
        FragmentActivity all = allTransactions().get();
        idleUntil(() -> emptyImage(all, R.id.recy).isShown());
    }

    @Test
    public void repliesThatArriveAfterTheRecordScreensAreClosedAreDropped() throws Exception {
        signIn();
        ActivityController<TransactionDetailActivity> records = Robolectric.buildActivity(TransactionDetailActivity.class).setup();
        idleUntil(() -> bothEmpty(records.get()));
        // Pulling down on both lists sends fresh queries that are still pending when both screens
        // are destroyed; settle lets them answer, and the test passes if those replies are dropped
        // without throwing.
        drag((View) records.get().findViewById(R.id.recy_ride_bus).getParent(), 300);
        drag((View) records.get().findViewById(R.id.recy_charge_record).getParent(), 300);
        records.pause().stop().destroy();
        allTransactions().pause().stop().destroy();
        settle();
    }

    @Test
    public void anEmptyListShowsTheEmptyImage() throws Exception {
        signIn();
        TransactionDetailActivity records = Robolectric.buildActivity(TransactionDetailActivity.class).setup().get();
        RecyclerView rides = (RecyclerView) records.findViewById(R.id.recy_ride_bus);
        View page = (View) rides.getParent().getParent();
        idleUntil(() -> page.findViewById(R.id.imageview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rides.getVisibility());
    }

    @Test
    public void physicalCardRecordTabsOpenFromMineAndFromCardPay() throws Exception {
        signInVerified();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The label is awaited so that the Mine tab sees the verified state before its record row
        // is tapped.
        idleUntil(() -> ((TextView) index.findViewById(R.id.text_certificate_status)).getText().toString().equals("已实名"));
        tap(index.findViewById(R.id.rela_mine));
        tap(index.findViewById(R.id.linear_physical_record_history));
        PhysicalCardTransactionActivity fromMine = next(index, PhysicalCardTransactionActivity.class);
        assertEquals("全部 未圈存 已圈存", titles(fromMine));
        tabs(fromMine).getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) fromMine.findViewById(R.id.product_vp)).getCurrentItem());

        CardPayActivity pay = Robolectric.buildActivity(CardPayActivity.class).setup().get();
        // The confirm button of CardPayActivity also leads to the physical-card record screen.
        tap(pay.findViewById(R.id.nickname_next));
        next(pay, PhysicalCardTransactionActivity.class);
    }
}
