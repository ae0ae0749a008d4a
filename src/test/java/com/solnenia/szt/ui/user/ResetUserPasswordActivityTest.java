/*
 * One flow test for resetting a password from Login's forgot-password link. It makes a verified
 * user, clears saved preferences and opens Login. The link's intent builds
 * ResetUserPasswordActivity, which sends a code and takes the new password with that code, then
 * finishes. The same Login instance, still open, then signs in with the new password and must open
 * Index.
 */
package com.solnenia.szt.ui.user;

import android.content.Intent;
import android.widget.EditText;

import com.solnenia.szt.R;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gateway.Users;

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.signInVerified;
import static com.solnenia.szt.ScreenTestSupport.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetUserPasswordActivityTest {

    /**
     * Takes the screen as a parameter because the test fills fields on both Login and the reset
     * screen.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void resetFromLoginsForgotPasswordLinkThenSignInWithTheNewPassword() throws Exception {
        String mobile = signInVerified().getMobile();
        // Clears the sign-in that signInVerified saved, so Login opens with no saved user.
        PrefsStore.clearAll();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_forgetPassword).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetUserPasswordActivity.class.getName(), opened.getComponent().getClassName());
        // Login must stay open, because the last steps sign in again on this same instance.
        assertFalse(login.isFinishing());

        // Built from Login's own intent, so any extras Login passes reach the reset screen.
        ResetUserPasswordActivity reset = Robolectric.buildActivity(ResetUserPasswordActivity.class, opened).setup().get();
        type(reset, R.id.edit_phoneNum, mobile);
        assertEquals("温馨提示: 验证码已发送", toastAfter(() -> reset.findViewById(R.id.btn_send).performClick()));
        type(reset, R.id.edit_password, "word5678");
        type(reset, R.id.edit_password_re, "word5678");
        // The code comes from Users for this mobile, after the send click above has issued it.
        type(reset, R.id.edit_yzm, Users.smsCode(mobile, "0001"));
        assertEquals("温馨提示: 密码重置成功", toastAfter(() -> reset.findViewById(R.id.btn_commit).performClick()));
        // Only finishing is checked here; the reset screen starts nothing that the test reads.
        assertTrue(reset.isFinishing());

        type(login, R.id.edit_phoneNum_one, mobile);
        type(login, R.id.edit_phonePassword, "word5678");
        login.findViewById(R.id.btn_one).performClick();
        // Waits as LoginActivityTest's signInWith does, because the sign-in answer arrives
        // asynchronously.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(IndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
