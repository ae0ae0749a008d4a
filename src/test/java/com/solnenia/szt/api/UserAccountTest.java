/*
 * Checks account calls end to end: each helper fills a request, hands it to the app's ApiClient
 * with a listener and blocks until the gateway calls back. The Outcome listener records success or
 * error behind a one-shot latch, and its typed subclasses only add the listener interface each
 * ApiClient method takes. One test walks SMS, registration, login, stored user info, the
 * verification query and logout; the other checks the server messages for a wrong code, a wrong
 * password and an unregistered mobile. Mobiles are random, so repeated runs rarely reuse an
 * account.
 */
package com.solnenia.szt.api;

import android.util.Base64;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;
import com.seltarel.common.utils.ZipUtil;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.listener.UserLoginOutListener;
import com.solnenia.szt.listener.ComnSmsSendListener;
import com.solnenia.szt.listener.UserLoginListener;
import com.solnenia.szt.listener.UserRegisteredListener;
import com.solnenia.szt.listener.UserVerifiedQueryListener;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestUserLogin;
import com.solnenia.szt.model.request.RequestUserLoginOut;
import com.solnenia.szt.model.request.RequestUserRegistered;
import com.solnenia.szt.model.request.RequestUserVerifiedQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserRegistered;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import gateway.GatewayServer;
import gateway.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Accounts through MyApplication -> ApiClient -> Gateway -> the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /** One callback; it arrives on the gateway's worker thread. */
    static class Outcome<T> implements NetWorkListener<T> {
        /**
         * Counted down once by whichever callback arrives; the await on it also makes the fields
         * written on the worker thread visible to the test thread.
         */
        final CountDownLatch done = new CountDownLatch(1);
        boolean ok;
        T data;
        int code;
        String msg;

        public void onSuccess(T data, String msg) {
            this.ok = true;
            this.data = data;
            this.msg = msg;
            done.countDown();
        }

        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done.countDown();
        }

        Outcome<T> await() throws InterruptedException {
            // Twenty seconds bounds the wait, so a callback that never comes fails the test with
            // "no callback" instead of hanging it.
            assertTrue("no callback", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    /**
     * Each subclass only adds the listener type its ApiClient method expects, keeping Outcome's
     * recording and waiting.
     */
    static class Sms extends Outcome<JsonResponseModel> implements ComnSmsSendListener {}
    static class Registered extends Outcome<ResponseUserRegistered> implements UserRegisteredListener {}
    static class Login extends Outcome<ResponseUserInfo> implements UserLoginListener {}
    static class Verified extends Outcome<ResponseUserVerifiedQuery> implements UserVerifiedQueryListener {}
    static class Logout extends Outcome<JsonResponseModel> implements UserLoginOutListener {}

    private ApiClient api;

    @Before
    public void setUp() {
        GatewayServer.start();
        api = MyApplication.getInstance().getHttpService(RuntimeEnvironment.getApplication());
    }

    static String newMobile() {
        // nextInt gives 0 to 99999999 and %08d zero-pads it, so 4213 becomes 13900004213; every
        // number has 11 digits.
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    Outcome<JsonResponseModel> sendSms(String mobile) throws InterruptedException {
        RequestCloudComnSmsSend req = new RequestCloudComnSmsSend();
        req.setMobile(mobile);
        req.setSmsType("0000");
        Sms out = new Sms();
        api.sendSms(req, out);
        return out.await();
    }

    Outcome<ResponseUserRegistered> register(String mobile, String code, String password) throws InterruptedException {
        RequestUserRegistered req = new RequestUserRegistered();
        req.setSmsType("0000");
        req.setMobile(mobile);
        // The password goes out as its MD5 hex, matching the MD5 entry type below; login hashes
        // the same way, so the two agree.
        req.setUserPwsd(SignUtils.md5Hex(password));
        req.setVerficationCode(code);
        req.setUserType("0");
        req.setEntryType("MD5");
        Registered out = new Registered();
        api.registerUser(req, out);
        return out.await();
    }

    Outcome<ResponseUserInfo> login(String mobile, String password) throws InterruptedException {
        RequestUserLogin req = new RequestUserLogin();
        req.setLoginType("0");
        req.setMobile(mobile);
        req.setUserPwsd(SignUtils.md5Hex(password));
        req.setPwsdType("0");
        req.setEntryType("MD5");
        req.setUserType("00");
        req.setCertNo("");
        req.setCertType("0000");
        Login out = new Login();
        api.userLogin(req, out);
        return out.await();
    }

    Outcome<ResponseUserVerifiedQuery> verifiedQuery() throws InterruptedException {
        RequestUserVerifiedQuery req = new RequestUserVerifiedQuery();
        // Reads the user ID from PrefsStore, so this only works after saveUserInfo has stored a
        // login.
        req.setUserId(PrefsStore.getUserInfo().getUserId());
        Verified out = new Verified();
        api.queryUserVerified(req, out);
        return out.await();
    }

    /** Whether a base64 run in this output unpacks, as the gateway's replies do, to text holding the value. */
    static boolean printsReplyWith(String output, String value) throws Exception {
        // Splitting on every character outside the base64 alphabet leaves candidate runs;
        // ISO-8859-1 maps each decoded byte to one char, so the bytes reach uncompress unchanged.
        for (String word : output.split("[^A-Za-z0-9+/=]+")) {
            try {
                if (ZipUtil.getInstance().uncompress(new String(Base64.decode(word, Base64.DEFAULT), "ISO-8859-1")).contains(value)) {
                    return true;
                }
            } catch (IOException | IllegalArgumentException notAReply) {
                // not a packed reply
            }
        }
        return false;
    }

    @Test
    public void registerLoginQueryVerificationAndLogOut() throws Exception {
        String mobile = newMobile();
        assertTrue(sendSms(mobile).ok);
        // The code comes from gateway.Users for this mobile and SMS type, not from a received
        // message.
        Outcome<ResponseUserRegistered> registered = register(mobile, Users.smsCode(mobile, "0000"), "pass1234");
        assertTrue(registered.msg, registered.ok);

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard error is swapped only around the login so what it prints can be searched; the
        // finally restores it even when login throws.
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        Outcome<ResponseUserInfo> login;
        try {
            login = login(mobile, "pass1234");
        } finally {
            System.setErr(err);
        }
        assertTrue(login.msg, login.ok);
        // Fails when any printed base64 run unpacks to text holding the issued token.
        assertFalse("the reply with the token was printed", printsReplyWith(printed.toString("UTF-8"), login.data.getUserToken()));
        // Storing the login is what later lets verifiedQuery find the user ID.
        PrefsStore.saveUserInfo(login.data);
        ResponseUserInfo kept = PrefsStore.getUserInfo();
        assertFalse(kept.getUserToken().isEmpty());
        assertFalse(kept.getUserId().isEmpty());
        assertEquals(mobile, kept.getMobile());
        assertEquals(1, kept.getResultList().size());
        assertFalse(kept.getResultList().get(0).getCardNo().isEmpty());

        Outcome<ResponseUserVerifiedQuery> verified = verifiedQuery();
        assertTrue(verified.msg, verified.ok);
        assertEquals("10", verified.data.getVerifiedStatus());

        RequestUserLoginOut out = new RequestUserLoginOut();
        out.setUserId(kept.getUserId());
        Logout logout = new Logout();
        api.userLogout(out, logout);
        // await runs before ok is read, so the check sees the callback's result.
        assertTrue(logout.await().msg, logout.ok);
        // the dropped token no longer opens the account
        Outcome<ResponseUserVerifiedQuery> after = verifiedQuery();
        assertFalse(after.ok);
        assertEquals(1002, after.code);
    }

    @Test
    public void wrongCodeWrongPasswordAndUnknownMobileReportTheServersMessage() throws Exception {
        String mobile = newMobile();
        sendSms(mobile);
        String code = Users.smsCode(mobile, "0000");
        // Bumps the first digit by one, wrapping 9 to 0: a code of 904417 gives 004417, same
        // length and different only there.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        Outcome<ResponseUserRegistered> registered = register(mobile, wrong, "pass1234");
        assertFalse(registered.ok);
        assertEquals("温馨提示: 短信验证码错误(2001)", registered.msg);

        // The right code still registers after the refused attempt.
        assertTrue(register(mobile, code, "pass1234").ok);
        Outcome<ResponseUserInfo> badPassword = login(mobile, "pass12345");
        assertFalse(badPassword.ok);
        assertEquals("温馨提示: 密码错误(2002)", badPassword.msg);

        // A fresh random mobile has no account behind it.
        Outcome<ResponseUserInfo> unknown = login(newMobile(), "pass1234");
        assertFalse(unknown.ok);
        assertEquals("温馨提示: 该手机号未注册(2003)", unknown.msg);
    }
}
