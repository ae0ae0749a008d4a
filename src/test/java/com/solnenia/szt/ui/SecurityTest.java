/*
 * Drives the security screens as a user would and checks what they start, show, toast and store.
 * Every action goes through click, keypad, typeAndClick or draw, each of which idles the main
 * looper so posted work runs before the next assertion; slower server replies are awaited with
 * idleUntil. Activities started by any screen land in one application-wide queue that started()
 * consumes one intent at a time. Gateway calls outside the screens go through call(), which wraps
 * the app's ApiClient in a proxy listener. The ride QR check decodes the shown image with ZXing
 * and decrypts it with the key recorded by gateway.Users.
 */
package com.solnenia.szt.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.R;
import com.solnenia.szt.listener.UserVerifiedQueryListener;
import com.solnenia.szt.model.request.RequestUserVerifiedQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;
import com.solnenia.szt.ui.main.AddGesturePassWordActivity;
import com.solnenia.szt.ui.main.AddNumPasswordActivity;
import com.solnenia.szt.ui.main.FixPassWordSettingActivity;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.ui.main.SelectPassWordSettingActivity;
import com.solnenia.szt.ui.twocode.RideTwoCodeActivity;
import com.solnenia.szt.ui.twocode.gesture.widget.GestureLockView;
import com.solnenia.szt.ui.user.CertificateActivity;
import com.solnenia.szt.ui.user.FixLoginPassWordActivity;
import com.solnenia.szt.ui.user.FixPayPassWordActivity;
import com.solnenia.szt.ui.user.LoginActivity;
import com.solnenia.szt.ui.user.ResetPayPasswordActivity;
import com.solnenia.szt.ui.user.VertifyPayPassWordActivity;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.GestureLockController;
import com.solnenia.szt.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import gateway.Users;

import static com.solnenia.szt.ScreenTestSupport.api;
import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.newCertNo;
import static com.solnenia.szt.ScreenTestSupport.signIn;
import static com.solnenia.szt.ScreenTestSupport.signInVerified;
import static com.solnenia.szt.ScreenTestSupport.signOut;
import static com.solnenia.szt.ScreenTestSupport.toastText;
import static com.solnenia.szt.ScreenTestSupport.verify;
import static com.solnenia.szt.ui.card.RechargeTest.next;
import static com.solnenia.szt.ui.transaction.TransactionRecordsTest.recharge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Security settings, passwords, the payment secret and the ride QR code, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Runs the gating check twice, first with no stored verification status and then after a
     * refused one, and in both each pay row opens a dialog whose positive button starts
     * CertificateActivity. After a successful verification the same rows start their own screens
     * directly.
     */
    @Test
    public void settingsShowTheSecretStateAndGatePayEntriesOnVerification() throws Exception {
        ResponseUserInfo user = signIn();
        int[] payRows = {R.id.rela_fixPay, R.id.rela_rePay, R.id.rela_picPass};
        for (String id : new String[]{null, "123"}) { // no status yet; then a refused verification ("09")
            if (id != null) {
                verifyAndKeepStatus(user, id);
                assertEquals("09", PrefsStore.getCertificateStatus());
            }
            FixPassWordSettingActivity settings = open(FixPassWordSettingActivity.class);
            // The state label is awaited before clicking, so the screen has finished loading the
            // secret state.
            idleUntil(() -> "未设置".equals(text(settings, R.id.tv_way_state)));
            for (int row : payRows) {
                click(settings.findViewById(row));
                // getLatestDialog returns the most recently shown dialog, which is the one this
                // row's click opened.
                click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
                // started() consumes the intent, so the next row's assertion reads its own start
                // and not this one.
                assertEquals(CertificateActivity.class.getName(), started());
            }
        }
        verifyAndKeepStatus(user, newCertNo());
        FixPassWordSettingActivity settings = open(FixPassWordSettingActivity.class);
        Class<?>[] screens = {FixPayPassWordActivity.class, ResetPayPasswordActivity.class, VertifyPayPassWordActivity.class};
        // payRows and screens are parallel arrays: row i must start screens[i].
        for (int i = 0; i < payRows.length; i++) {
            click(settings.findViewById(payRows[i]));
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void settingsLogoutReturnsToLoginAndClosesIndex() throws Exception {
        signIn();
        // Index is opened first so its finishing can be seen after logout happens on the settings
        // screen.
        Activity index = open(IndexActivity.class);
        FixPassWordSettingActivity settings = open(FixPassWordSettingActivity.class);
        click(settings.findViewById(R.id.btn_logout));
        idleUntil(index::isFinishing);
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(settings.isFinishing());
        assertNull(PrefsStore.getUserInfo());
    }

    @Test
    public void changeLoginPasswordIsCheckedOnTheScreenThenSignsInWithTheNewOne() throws Exception {
        ResponseUserInfo user = signIn();
        FixLoginPassWordActivity fix = open(FixLoginPassWordActivity.class);
        String[][] refused = {{"", "", "", "密码输入不能为空"}, {"pass1234", "new1234a", "new1234b", "两次输入的密码不一致"},
                {"pass1234", "newpassw", "newpassw", "密码必须由英文和数字组成"}};
        // These three cases are asserted straight after the click without waiting, so the screen
        // refuses them before any server reply.
        for (String[] c : refused) {
            typeAndClick(fix, R.id.btn_three, c[0], c[1], c[2]);
            assertEquals(c[3], toastText());
        }
        // A wrong old password reaches the server, whose message is awaited as a toast.
        typeAndClick(fix, R.id.btn_three, "pass9999", "new1234a", "new1234a");
        idleUntil(() -> "温馨提示: 原密码错误(2002)".equals(toastText()));
        typeAndClick(fix, R.id.btn_three, "pass1234", "new1234a", "new1234a");
        // After the change the screen finishes, clears the stored user and starts LoginActivity.
        idleUntil(fix::isFinishing);
        assertNull(PrefsStore.getUserInfo());
        Intent toLogin = shadowOf(fix).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Built from the captured intent so the login screen gets whatever extras the password
        // screen put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edit_phoneNum_one)).setText(user.getMobile());
        ((EditText) login.findViewById(R.id.edit_phonePassword)).setText("pass1234");
        click(login.findViewById(R.id.btn_one));
        // The old password is now refused by the server; only the new one signs in and opens
        // Index.
        idleUntil(() -> "温馨提示: 密码错误(2002)".equals(toastText()));
        ((EditText) login.findViewById(R.id.edit_phonePassword)).setText("new1234a");
        click(login.findViewById(R.id.btn_one));
        idleUntil(login::isFinishing);
        assertEquals(IndexActivity.class.getName(), started());
    }

    @Test
    public void payPasswordChangeAndSmsResetAreCheckedOnTheKeypad() throws Exception {
        ResponseUserInfo user = signInVerified();
        FixPayPassWordActivity fix = open(FixPayPassWordActivity.class);
        // A wrong old pay password is refused with the server's message inside the screen's
        // failure toast.
        typeAndClick(fix, R.id.btn_three, "000000", "654321", "654321");
        idleUntil(() -> "修改失败：温馨提示: 原支付密码错误(2002)".equals(toastText()));
        // The change from 123456 succeeds, so the signed-in account starts with that pay password.
        typeAndClick(fix, R.id.btn_three, "123456", "654321", "654321");
        idleUntil(fix::isFinishing);
        assertEquals("修改成功", toastText());

        VertifyPayPassWordActivity old = open(VertifyPayPassWordActivity.class);
        // After the change, the old pay password no longer passes and the screen stays open.
        keypad(old, "123456");
        idleUntil(() -> "温馨提示: 支付密码错误(2002)".equals(toastText()));
        assertFalse(old.isFinishing());

        ResetPayPasswordActivity reset = open(ResetPayPasswordActivity.class);
        click(reset.findViewById(R.id.btn_send));
        // Waits until gateway.Users holds a code for this mobile and type, so the code field is
        // not filled with null.
        idleUntil(() -> Users.smsCode(user.getMobile(), "0003") != null);
        ((EditText) reset.findViewById(R.id.edit_ID)).setText(user.getCertNo());
        ((EditText) reset.findViewById(R.id.edit_NewPass)).setText("111111");
        ((EditText) reset.findViewById(R.id.edit_reNewPass)).setText("111111");
        ((EditText) reset.findViewById(R.id.edit_yzm)).setText(Users.smsCode(user.getMobile(), "0003"));
        click(reset.findViewById(R.id.btn_three));
        idleUntil(reset::isFinishing);

        VertifyPayPassWordActivity right = open(VertifyPayPassWordActivity.class);
        // The password set by the reset passes and leads on to SelectPassWordSettingActivity.
        keypad(right, "111111");
        idleUntil(right::isFinishing);
        assertEquals(SelectPassWordSettingActivity.class.getName(), started());
    }

    @Test
    public void paymentSecretNoneNumberOrGestureIsKeptAndReported() throws Exception {
        signIn();
        SelectPassWordSettingActivity select = open(SelectPassWordSettingActivity.class);
        // Choosing no password closes the screen at once, and a fresh settings screen then shows
        // the closed state.
        click(select.findViewById(R.id.rela_no_password));
        idleUntil(select::isFinishing);
        assertSecretState("已经关闭");

        select = open(SelectPassWordSettingActivity.class);
        click(select.findViewById(R.id.rela_num_password));
        AddNumPasswordActivity num = Robolectric.buildActivity(AddNumPasswordActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        keypad(num, "135790");
        // A second entry that differs from the first gives the mismatch toast without finishing.
        keypad(num, "135791");
        assertEquals("两次密码不一致", toastText());
        // Six presses of delete clear the six digits just keyed, then the repeat of the first
        // entry is accepted.
        for (int i = 0; i < 6; i++) {
            click(num.findViewById(R.id.pay_keyboard_del));
        }
        keypad(num, "135790");
        idleUntil(num::isFinishing);
        assertSecretState("数字密保");

        select = open(SelectPassWordSettingActivity.class);
        click(select.findViewById(R.id.rela_gesture_password));
        AddGesturePassWordActivity gesture = Robolectric.buildActivity(AddGesturePassWordActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // The pad is the first child of the gesture container.
        View pad = ((ViewGroup) gesture.findViewById(R.id.gesture_container)).getChildAt(0);
        // Three nodes are too few, so this drawing is rejected with the minimum-length tip.
        draw(pad, "123");
        assertEquals("最少链接4个点, 请重新输入", text(gesture, R.id.text_tip));
        draw(pad, "1235");
        // After this mismatch a single 1235 still finishes the screen, so the first drawing is
        // kept across the mismatch.
        draw(pad, "1236");
        assertEquals("与上一次绘制不一致，请重新绘制", text(gesture, R.id.text_tip));
        draw(pad, "1235");
        idleUntil(gesture::isFinishing);
        assertEquals("设置成功", toastText());
        assertSecretState("手势密保");
    }

    @Test
    public void gestureSetupOnTheLockDialogStartsAfreshEachTimeItIsShown() throws Exception {
        Activity host = open(SelectPassWordSettingActivity.class);
        List<String> set = new ArrayList<>();
        for (String path : new String[]{"1235", "1236"}) {
            View view = View.inflate(host, R.layout.dialog_gesture_lock, null);
            GestureLockController controller = GestureLockController.getInstance();
            // bindViews and setResultListener are called before showDialog, so the pad and
            // listener are in place when it appears.
            controller.bindViews(view, false, "");
            controller.setResultListener(set::add);
            DialogUtils.showDialog(host, view, false, true);
            View pad = gestureIn(ShadowDialog.getLatestDialog());
            draw(pad, path);
            draw(pad, path);
        }
        assertEquals(Arrays.asList("1235", "1236"), set);
    }

    @Test
    public void gestureTheServerDidNotSaveIsNotReportedAsSet() throws Exception {
        ResponseUserInfo user = signIn();
        AddGesturePassWordActivity gesture = open(AddGesturePassWordActivity.class);
        View pad = ((ViewGroup) gesture.findViewById(R.id.gesture_container)).getChildAt(0);
        // Signing out here makes the save on the server fail while the screen still looks signed
        // in.
        signOut(user); // the session ends while the screen is open
        draw(pad, "1235");
        draw(pad, "1235");
        idleUntil(gesture::isFinishing);
        // The screen finishes, but with the server's session message instead of the success toast.
        assertFalse(ShadowToast.showedToast("设置成功"));
        assertEquals("温馨提示: 登录已失效,请重新登录(1002)", toastText());
    }

    private void assertSecretState(String shown) throws InterruptedException {
        FixPassWordSettingActivity settings = open(FixPassWordSettingActivity.class);
        // A new settings screen is opened each time so the label reflects the stored state, waited
        // for until it matches.
        idleUntil(() -> shown.equals(text(settings, R.id.tv_way_state)));
    }

    @Test
    public void rideQrCodeFromHomeTabAsksForTheSecretSetOnItsScreensUntilSwitchedOff() throws Exception {
        ResponseUserInfo user = signInVerified();
        // The recharged 12.5 is the balance assertQrOf later finds in the code.
        recharge("12.5");
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits for Index to store the verification status before tapping the card row.
        idleUntil(() -> "00".equals(PrefsStore.getCertificateStatus()));
        click(index.findViewById(R.id.rela_one_card));
        Intent ride = shadowOf(index).getNextStartedActivity();
        assertEquals(RideTwoCodeActivity.class.getName(), ride.getComponent().getClassName());
        // Built from the intent Index started, so the screen gets the same extras a real tap
        // gives.
        assertQrOf(user, Robolectric.buildActivity(RideTwoCodeActivity.class, ride).setup().get());

        SelectPassWordSettingActivity select = open(SelectPassWordSettingActivity.class);
        click(select.findViewById(R.id.rela_gesture_password));
        AddGesturePassWordActivity gesture = next(select, AddGesturePassWordActivity.class);
        View pad = ((ViewGroup) gesture.findViewById(R.id.gesture_container)).getChildAt(0);
        draw(pad, "1235");
        draw(pad, "1235");
        idleUntil(gesture::isFinishing);
        RideTwoCodeActivity cancelled = open(RideTwoCodeActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancel));
        // Cancelling the secret dialog closes the ride screen.
        assertTrue(cancelled.isFinishing());
        RideTwoCodeActivity wrong = open(RideTwoCodeActivity.class);
        draw(gestureIn(ShadowDialog.getLatestDialog()), "1236");
        idleUntil(() -> "温馨提示: 密保密码错误(3002)".equals(toastText()));
        // A wrong gesture leaves the QR image empty.
        assertNull(((ImageView) wrong.findViewById(R.id.image_qrcode)).getDrawable());
        RideTwoCodeActivity right = open(RideTwoCodeActivity.class);
        draw(gestureIn(ShadowDialog.getLatestDialog()), "1235");
        assertQrOf(user, right);

        select = open(SelectPassWordSettingActivity.class);
        click(select.findViewById(R.id.rela_num_password));
        AddNumPasswordActivity num = next(select, AddNumPasswordActivity.class);
        keypad(num, "246802");
        keypad(num, "246802");
        idleUntil(num::isFinishing);
        RideTwoCodeActivity number = open(RideTwoCodeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rela_numPass).getVisibility());
        ((EditText) dialog.findViewById(R.id.edit_password)).setText("246802");
        assertQrOf(user, number);

        select = open(SelectPassWordSettingActivity.class);
        click(select.findViewById(R.id.rela_no_password));
        idleUntil(select::isFinishing);
        // With no secret chosen, the QR is shown without a dialog step.
        assertQrOf(user, open(RideTwoCodeActivity.class)); // no secret asked
    }

    /** Waits for the QR image, reads it back and decrypts it with the key the stand-in issued for it. */
    private void assertQrOf(ResponseUserInfo user, Activity ride) throws Exception {
        // The image is filled after a reply, so it is awaited before reading.
        ImageView image = (ImageView) ride.findViewById(R.id.image_qrcode);
        idleUntil(() -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills one int per pixel row by row, so the array holds width times height
        // values.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // issued[0] is the value expected as the first field and issued[1] supplies the DESede key
        // bytes.
        String[] issued = Users.lastQrCode(user.getUserId());
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(issued[1].getBytes(), "DESede"));
        // The decoded QR text is base64; after decryption the fields are separated by "&", and
        // fields[1] is not checked here.
        String[] fields = new String(des.doFinal(android.util.Base64.decode(text, android.util.Base64.DEFAULT))).split("&");
        assertEquals(issued[0], fields[0]);
        // The third field must be the first card number from the login reply.
        assertEquals(user.getResultList().get(0).getCardNo(), fields[2]);
        assertEquals("12.5", fields[3]); // the balance, its decimal kept
    }

    // ---- screen helpers ----

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Class name of the next activity started (the queue is shared by all screens). */
    private static String started() {
        // getNextStartedActivity removes the intent it returns; with nothing started it returns
        // null and getComponent throws, failing the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types old/new/repeat into the three password fields, then clicks the button. */
    private static void typeAndClick(Activity screen, int button, String old, String pass, String repeat) {
        ((EditText) screen.findViewById(R.id.edit_oldPass)).setText(old);
        ((EditText) screen.findViewById(R.id.edit_newPass)).setText(pass);
        ((EditText) screen.findViewById(R.id.edit_reNewPass)).setText(repeat);
        // The fields are filled before the click, so the screen reads all three values at once.
        click(screen.findViewById(button));
    }

    /**
     * Indexed by digit value: KEYS[0] is the zero key through KEYS[9] the nine key.
     */
    private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
            R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
            R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};

    private static void keypad(Activity screen, String digits) {
        for (char d : digits.toCharArray()) {
            // d - '0' maps '7' to 7 and so to pay_keyboard_seven; a non-digit would index outside
            // the array and throw.
            click(screen.findViewById(KEYS[d - '0']));
        }
    }

    private static void click(View view) {
        // Idling afterwards runs the work the click posted, such as dialogs, toasts and started
        // activities, before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GestureLockView gestureIn(Dialog dialog) {
        // Idling first lets the just-shown dialog's pending work run before its pad is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (GestureLockView) ((ViewGroup) dialog.findViewById(R.id.gesture_container)).getChildAt(0);
    }

    /** Draws a path ('1'-'9', row by row) on the 3x3 pad: down on the first node, a move over each next, up. */
    private static void draw(View pad, String path) {
        // An unlaid pad has width 0, which would put every point at the origin.
        assertTrue("pad not laid out", pad.getWidth() > 0);
        // Cells are square, sized on the shorter side: a 300 by 300 pad gives cells of 100.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < path.length(); k++) {
            // '1' to '9' become nodes 0 to 8; column is node % 3 and row node / 3, so '6' is node
            // 5 at column 2, row 1, centred at (250, 150) on a 300-wide pad.
            int node = path.charAt(k) - '1';
            int action = k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (node % 3) + cell / 2, cell * (node / 3) + cell / 2, 0));
        }
        // The lift ends the gesture; its coordinates are not used to pick a node.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- gateway calls through the app's own ApiClient ----

    /** Calls the ApiClient with a listener of the given type and returns the reply's data; an error fails the test. */
    @SuppressWarnings("unchecked")
    private static <L extends NetWorkListener<?>> Object call(Class<L> type, Consumer<L> request) throws Exception {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        // A dynamic proxy implements whatever listener interface is given, so one helper serves
        // every ApiClient call.
        request.accept((L) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("onSuccess")) {
                reply.complete(args[0]);
            } else if (method.getName().equals("onError")) {
                // The error's second argument, the message, becomes the AssertionError text.
                reply.completeExceptionally(new AssertionError(args[1]));
            }
            // hashCode and equals get real answers; every other method returns null.
            return method.getName().equals("hashCode") ? 0 : method.getName().equals("equals") ? proxy == args[0] : null;
        }));
        // An error surfaces as an ExecutionException wrapping the AssertionError, and no reply
        // within 20 seconds throws TimeoutException.
        return reply.get(20, TimeUnit.SECONDS);
    }

    /** Verifies with this ID number and keeps the status the stand-in then reports, as the home and mine tabs do. */
    private static void verifyAndKeepStatus(ResponseUserInfo user, String certNo) throws Exception {
        verify(user, certNo);
        RequestUserVerifiedQuery query = new RequestUserVerifiedQuery();
        query.setUserId(user.getUserId());
        // The status the query reports is stored, so screens that read PrefsStore see the result
        // of this verification.
        PrefsStore.saveCertificateStatus(((ResponseUserVerifiedQuery) call(UserVerifiedQueryListener.class,
                l -> api().queryUserVerified(query, l))).getVerifiedStatus());
    }
}
