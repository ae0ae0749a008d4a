/*
 * Robolectric tests of the registration screen, with the gateway started and a fresh
 * RegisterActivity made before each test. The first test sends an SMS code and reads the issued
 * code back through Users. It submits a corrupted copy, which must be refused without leaving the
 * screen, then the real code, which must open Login and create an account that can log in. The
 * second test checks that the agreement link opens over Register.
 */
package com.solnenia.szt.ui.user;

import android.content.Intent;
import android.widget.EditText;

import com.solnenia.szt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gateway.GatewayServer;
import gateway.Users;

import static com.solnenia.szt.ScreenTestSupport.newMobile;
import static com.solnenia.szt.ScreenTestSupport.PASSWORD;
import static com.solnenia.szt.ScreenTestSupport.login;
import static com.solnenia.szt.ScreenTestSupport.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void setUp() {
        // Runs before the activity is built, so the send and commit clicks in every test reach a
        // running gateway.
        GatewayServer.start();
        register = Robolectric.setupActivity(RegisterActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    @Test
    public void sendsTheCodeRefusesAWrongOneAndMakesTheAccountWithTheRightOne() throws Exception {
        // Keeps newMobile's digits after the first two and puts 19 in front; for example
        // "13800000001" becomes "19800000001".
        String mobile = "19" + newMobile().substring(2); // a 19x mobile number
        type(R.id.edit_phoneNum, mobile);
        assertEquals("温馨提示: 验证码已发送", toastAfter(() -> register.findViewById(R.id.btn_send).performClick()));
        // Reads back the code the gateway issued for this mobile after the send click.
        String code = Users.smsCode(mobile, "0000");
        type(R.id.edit_password, PASSWORD);
        type(R.id.edit_password_re, PASSWORD);

        // Adds one to the first digit modulo 10 and keeps the rest, so "4821" becomes "5821" and
        // "9821" wraps to "0821"; the result always differs from the real code.
        type(R.id.edit_yzm, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        assertEquals("温馨提示: 短信验证码错误(2001)", toastAfter(() -> register.findViewById(R.id.btn_commit).performClick()));
        assertNull(shadowOf(register).getNextStartedActivity());
        // A refused code leaves Register open, so the same screen can be retried with the right
        // code.
        assertFalse(register.isFinishing());

        type(R.id.edit_yzm, code);
        assertEquals("温馨提示: 注册成功", toastAfter(() -> register.findViewById(R.id.btn_commit).performClick()));
        // Success must start Login and finish Register.
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        // Logging in with the new mobile shows the account really exists on the gateway.
        assertEquals(mobile, login(mobile).getMobile());
    }

    @Test
    public void theAgreementOpensOverRegister() {
        register.findViewById(R.id.text_user_agree).performClick();
        Intent opened = shadowOf(register).getNextStartedActivity();
        assertEquals(UserAgreeMentActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(register.isFinishing());
        // Builds the agreement screen from the very intent Register fired, so the test fails if
        // that screen cannot start from it.
        Robolectric.buildActivity(UserAgreeMentActivity.class, opened).setup();
    }
}
