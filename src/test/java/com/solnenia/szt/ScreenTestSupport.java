package com.solnenia.szt;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.api.ApiClient;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.listener.JsonResponseListener;
import com.solnenia.szt.listener.UserInfoReplyListener;
import com.solnenia.szt.listener.UserRegisteredListener;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestUserLogin;
import com.solnenia.szt.model.request.RequestUserRegistered;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserRegistered;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.SignUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gateway.Users;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the screen tests: wait for the server's answer on the main looper, read toasts, make a user. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /** Idles the main looper until the condition holds (replies come on the gateway's worker thread). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 20_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in 20 s", System.currentTimeMillis() < until);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the latest toast (ToastUtils shows its own layout), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    public static String newMobile() {
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    /** One answer from ApiClient, awaited on the test thread. */
    static class Answer<T> implements NetWorkListener<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T data;
        String msg;
        boolean ok;

        public void onSuccess(T data, String msg) {
            this.ok = true;
            this.data = data;
            done.countDown();
        }

        public void onError(int code, String msg) {
            this.msg = msg;
            done.countDown();
        }

        T get() throws InterruptedException {
            assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
            assertTrue(msg, ok);
            return data;
        }
    }

    static class Sms extends Answer<JsonResponseModel> implements JsonResponseListener {}

    static class Registered extends Answer<ResponseUserRegistered> implements UserRegisteredListener {}

    static class Login extends Answer<ResponseUserInfo> implements UserInfoReplyListener {}

    /** Registers a new mobile with this password (the SMS code read from the stand-in); returns the mobile. */
    public static String newUser(String password) throws InterruptedException {
        String mobile = newMobile();
        RequestCloudComnSmsSend sms = new RequestCloudComnSmsSend();
        sms.setMobile(mobile);
        sms.setSmsType("0000");
        Sms sent = new Sms();
        api().sendSms(sms, sent);
        sent.get();
        RequestUserRegistered req = new RequestUserRegistered();
        req.setSmsType("0000");
        req.setMobile(mobile);
        req.setUserPwsd(SignUtils.md5Hex(password));
        req.setVerficationCode(Users.smsCode(mobile, "0000"));
        req.setUserType("0");
        req.setEntryType("MD5");
        Registered registered = new Registered();
        api().registerUser(req, registered);
        registered.get();
        return mobile;
    }

    /** Signs in by mobile and keeps the user in PrefsStore, as LoginActivity does. */
    public static ResponseUserInfo signIn(String mobile, String password) throws InterruptedException {
        RequestUserLogin req = new RequestUserLogin();
        req.setLoginType("0");
        req.setMobile(mobile);
        req.setUserPwsd(SignUtils.md5Hex(password));
        req.setPwsdType("0");
        req.setEntryType("MD5");
        req.setUserType("00");
        req.setCertNo("");
        req.setCertType("0000");
        Login login = new Login();
        api().userLogin(req, login);
        ResponseUserInfo user = login.get();
        PrefsStore.saveUserInfo(user);
        return user;
    }

    static ApiClient api() {
        return MyApplication.getInstance().getHttpService(RuntimeEnvironment.getApplication());
    }
}
