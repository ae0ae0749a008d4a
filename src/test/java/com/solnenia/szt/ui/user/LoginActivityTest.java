/*
 * Robolectric tests of the login screen's mobile and ID-number panels. Each test first makes an
 * account with the shared sign-in helpers. It then clears saved preferences, opens LoginActivity,
 * fills one panel and clicks that panel's button. Finally it checks which activity starts next,
 * that Login is finishing, which user was saved and which toast appeared. `open` must run before
 * `signInWith` or any lookup, because it sets the `login` field that they read.
 */
package com.solnenia.szt.ui.user;

import android.widget.EditText;

import com.solnenia.szt.R;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solnenia.szt.ScreenTestSupport.PASSWORD;
import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.signIn;
import static com.solnenia.szt.ScreenTestSupport.signInVerified;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static com.solnenia.szt.ScreenTestSupport.toastAfter;
import static com.solnenia.szt.ScreenTestSupport.toastText;
import static com.solnenia.szt.ScreenTestSupport.verify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Replaced by each call to open, so every test works on a freshly set-up screen.
     */
    private LoginActivity login;

    /** Opens Login with no saved user and fills in the two fields of one panel. */
    private void open(int userField, String user, int passwordField, String password) {
        // Clearing first means any saved user checked after sign-in can only come from this test's
        // sign-in.
        PrefsStore.clearAll();
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before the findViewById calls below.
        login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(userField)).setText(user);
        ((EditText) login.findViewById(passwordField)).setText(password);
    }

    /** Taps the button and names the screen Login then opens. */
    private String signInWith(int button) throws InterruptedException {
        login.findViewById(button).performClick();
        // The sign-in answer arrives asynchronously, so this waits until an intent is queued; peek
        // leaves it queued for the get below.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each test reads the started
        // screen only once.
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mobileSignInOpensIndexOrVerificationAsTheVerificationQueryAnswers() throws Exception {
        // The first account has not yet been through verify, and mobile sign-in for it must open
        // Index and save its user id.
        ResponseUserInfo notYet = signIn();
        open(R.id.edit_phoneNum_one, notYet.getMobile(), R.id.edit_phonePassword, PASSWORD);
        assertEquals(IndexActivity.class.getName(), signInWith(R.id.btn_one));
        assertEquals(notYet.getUserId(), PrefsStore.getUserInfo().getUserId());

        // After verify with "123456", this account's sign-in is expected to open
        // CertificateActivity with a toast that real-name verification failed.
        ResponseUserInfo refused = signIn();
        verify(refused, "123456");
        open(R.id.edit_phoneNum_one, refused.getMobile(), R.id.edit_phonePassword, PASSWORD);
        assertEquals(CertificateActivity.class.getName(), signInWith(R.id.btn_one));
        assertEquals("实名认证失败", toastText());
    }

    @Test
    public void idNumberSignInOfAVerifiedUserOpensIndex() throws Exception {
        ResponseUserInfo verified = signInVerified();
        open(R.id.edit_certificate, verified.getCertNo(), R.id.edit_certificatePassword, PASSWORD);
        // Switches Login to the ID-number panel before its button, btn_three, is clicked.
        tap(login.findViewById(R.id.login_certificate));
        assertEquals(IndexActivity.class.getName(), signInWith(R.id.btn_three));
        assertEquals(verified.getUserId(), PrefsStore.getUserInfo().getUserId());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordWarn() throws Exception {
        ResponseUserInfo user = signIn();
        open(R.id.edit_phoneNum_one, "", R.id.edit_phonePassword, "");
        // With both fields empty, the phone-number warning comes first; the password warning
        // appears only once a number is filled in.
        assertEquals("手机号码不能为空", toastAfter(() -> login.findViewById(R.id.btn_one).performClick()));
        ((EditText) login.findViewById(R.id.edit_phoneNum_one)).setText(user.getMobile());
        assertEquals("密码不能为空", toastAfter(() -> login.findViewById(R.id.btn_one).performClick()));
        ((EditText) login.findViewById(R.id.edit_phonePassword)).setText(PASSWORD + "9");
        // Appending "9" to the right password gives the wrong-password toast with code 2002.
        assertEquals("温馨提示: 密码错误(2002)", toastAfter(() -> login.findViewById(R.id.btn_one).performClick()));
        // None of the three refused clicks started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
