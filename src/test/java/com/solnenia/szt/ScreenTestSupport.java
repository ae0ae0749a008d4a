package com.solnenia.szt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.api.ApiClient;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.listener.UserVerifiedListener;
import com.solnenia.szt.listener.UserLoginOutListener;
import com.solnenia.szt.listener.ComnSmsSendListener;
import com.solnenia.szt.listener.UserLoginListener;
import com.solnenia.szt.listener.UserRegisteredListener;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestUserLogin;
import com.solnenia.szt.model.request.RequestUserLoginOut;
import com.solnenia.szt.model.request.RequestUserRegistered;
import com.solnenia.szt.model.request.RequestUserVerified;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserRegistered;
import com.solnenia.szt.utils.IdCardUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.security.ByteToStringEncoder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gateway.GatewayServer;
import gateway.Users;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Screen tests' shared steps: a user signed up and in through the app's own ApiClient, main-looper waits, toasts. */
public final class ScreenTestSupport {
    public static final String PASSWORD = "pass1234";
    public static final String PAY_PASSWORD = "123456";
    /**
     * One Random serves both newMobile and newCertNo.
     */
    private static final Random random = new Random();

    /** One gateway reply; it arrives on the gateway's worker thread. */
    public static class Reply<T> implements NetWorkListener<T> {
        /**
         * Counted down once by either callback; await blocks the test thread on it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        T data;
        String msg;
        boolean ok;

        public void onSuccess(T data, String msg) {
            this.ok = true;
            this.data = data;
            this.msg = msg;
            done.countDown();
        }

        public void onError(int code, String msg) {
            this.msg = msg;
            done.countDown();
        }

        public T await() throws InterruptedException {
            assertTrue("no reply", done.await(20, TimeUnit.SECONDS));
            // ok stays false after onError, so the failure reports the server's message.
            assertTrue(msg, ok);
            return data;
        }
    }

    /**
     * Each subclass adds only the listener type its ApiClient method takes.
     */
    static class Sms extends Reply<JsonResponseModel> implements ComnSmsSendListener {}
    static class Registered extends Reply<ResponseUserRegistered> implements UserRegisteredListener {}
    static class Login extends Reply<ResponseUserInfo> implements UserLoginListener {}
    static class Ack extends Reply<JsonResponseModel> implements UserVerifiedListener {}
    static class Logout extends Reply<JsonResponseModel> implements UserLoginOutListener {}

    private ScreenTestSupport() {
    }

    public static ApiClient api() {
        GatewayServer.start();
        return MyApplication.getInstance().getHttpService(RuntimeEnvironment.getApplication());
    }

    /** A mobile number no other test has used. */
    public static String newMobile() {
        // "137" plus eight zero-padded digits, e.g. 5 -> "13700000005" (11 digits); uniqueness is
        // by chance among 10^8 values.
        return String.format("137%08d", random.nextInt(100000000));
    }

    /** A fresh mobile signed up and signed in; PrefsStore holds the user as LoginActivity leaves it. */
    public static ResponseUserInfo signIn() throws InterruptedException {
        String mobile = newMobile();
        RequestCloudComnSmsSend sms = new RequestCloudComnSmsSend();
        sms.setMobile(mobile);
        sms.setSmsType("0000");
        Sms sent = new Sms();
        api().sendSms(sms, sent);
        sent.await();
        RequestUserRegistered reg = new RequestUserRegistered();
        // Must match the type the SMS was sent with; Users.smsCode derives the code from mobile
        // and type.
        reg.setSmsType("0000");
        reg.setMobile(mobile);
        // The password is sent as its MD5 hex, matching entryType "MD5"; login hashes it the same
        // way.
        reg.setUserPwsd(SignUtils.md5Hex(PASSWORD));
        reg.setVerficationCode(Users.smsCode(mobile, "0000"));
        reg.setUserType("0");
        reg.setEntryType("MD5");
        Registered registered = new Registered();
        api().registerUser(reg, registered);
        registered.await();
        return login(mobile);
    }

    /** Signs this mobile in with PASSWORD and keeps the user in PrefsStore. */
    public static ResponseUserInfo login(String mobile) throws InterruptedException {
        RequestUserLogin req = new RequestUserLogin();
        req.setLoginType("0");
        req.setMobile(mobile);
        req.setUserPwsd(SignUtils.md5Hex(PASSWORD));
        req.setPwsdType("0");
        req.setEntryType("MD5");
        req.setUserType("00");
        req.setCertNo("");
        req.setCertType("0000");
        Login login = new Login();
        api().userLogin(req, login);
        ResponseUserInfo user = login.await();
        // Screens read the signed-in user from PrefsStore.
        PrefsStore.saveUserInfo(user);
        return user;
    }

    /** Ends the user's session at the gateway; PrefsStore still holds it, as a screen left open does. */
    public static void signOut(ResponseUserInfo user) throws InterruptedException {
        RequestUserLoginOut out = new RequestUserLoginOut();
        out.setUserId(user.getUserId());
        Logout logout = new Logout();
        api().userLogout(out, logout);
        logout.await();
    }

    /** A fresh user, verified (name 张三丰, a new valid ID number, sex "01", pay password PAY_PASSWORD) and signed in again. */
    public static ResponseUserInfo signInVerified() throws InterruptedException {
        ResponseUserInfo user = signIn();
        verify(user, newCertNo());
        // Signed in again so that PrefsStore holds a user fetched after verification.
        return login(user.getMobile());
    }

    /** Sends the signed-in user's verification with this ID number and a photo; the stand-in decides "00" or "09". */
    public static void verify(ResponseUserInfo user, String certNo) throws InterruptedException {
        RequestUserVerified req = new RequestUserVerified();
        req.setUserId(user.getUserId());
        req.setUserName("张三丰");
        req.setCertType("0000");
        req.setCertNo(certNo);
        req.setPayPwsd(SignUtils.md5Hex(PAY_PASSWORD));
        req.setUserQQ("");
        req.setUserWeChat("");
        req.setUserEmail("");
        req.setUserSex("01");
        req.setUserAddress("");
        req.setUserPic(ByteToStringEncoder.encode(jpeg()));
        Ack ack = new Ack();
        api().verifyUser(req, ack);
        ack.await();
    }

    /** An 18-digit ID number no other test has used, valid by its check character. */
    public static String newCertNo() {
        // "4403011990" plus seven random digits makes 17; the loop supplies the 18th, e.g. base
        // "44030119900000042".
        String base = String.format("4403011990%07d", random.nextInt(10000000));
        // Tries every possible check character and keeps the one checkIdCard answers "YES" to.
        for (char c : "0123456789X".toCharArray()) {
            if ("YES".equals(IdCardUtils.checkIdCard(base + c))) {
                return base + c;
            }
        }
        // Reached only if no check character passes, i.e. checkIdCard rejects the base itself.
        throw new AssertionError(base);
    }

    /** A small photo as Robolectric's Bitmap writes it. */
    public static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The text of the last toast ToastUtils showed, or null. */
    public static String toastText() {
        // Only toasts whose view holds R.id.toast_text work; any other toast fails here.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Takes the step (a tap), then runs the main looper until a new toast shows; returns its text. */
    public static String toastAfter(Runnable step) throws InterruptedException {
        // Counted before the step, so a toast shown earlier isn't taken for the new one.
        int shown = ShadowToast.shownToastCount();
        step.run();
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return toastText();
    }

    /** Taps the view and lets the main looper run (ButterKnife ignores a second tap until it has). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        // Runs the queued main-looper messages the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until no gateway request is in flight and every reply has been handled, so that
     * a screen's late reply doesn't land in the next test (whose PrefsStore is empty).
     */
    public static void settle() throws InterruptedException {
        // Loops again after idling, because handling a reply can start another request.
        do {
            idleUntil(() -> !requestInFlight());
            shadowOf(Looper.getMainLooper()).idle();
        } while (requestInFlight());
    }

    private static boolean requestInFlight() {
        // A request counts as in flight while any thread has a frame from a class whose name
        // starts with Gateway's, nested classes included.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.seltarel.network.Gateway")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (gateway replies arrive from a worker thread). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock deadline; between 20 ms sleeps the main looper is idled, so replies
        // posted from the worker are handled.
        long until = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so work the worker thread posted has run first.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > until) {
                fail("condition not met within 20 s");
            }
            Thread.sleep(20);
        }
    }
}
