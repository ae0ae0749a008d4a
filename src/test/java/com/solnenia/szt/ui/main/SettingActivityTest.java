/*
 * Tests SettingActivity for a signed-in, verified user. It checks that the screen shows the stored
 * profile, that edits to the contact fields are saved so a fresh screen shows them, and that
 * logout works after confirmation. profile launches the screen and waits for its query to fill the
 * name. The logout test also launches IndexActivity so it can check that this screen is closed and
 * the saved user cleared.
 */
package com.solnenia.szt.ui.main;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.user.LoginActivity;
import com.solnenia.szt.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** SettingActivity once its profile query has filled the fields. */
    private static SettingActivity profile() throws InterruptedException {
        final SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        // An empty name means the profile query has not answered yet.
        idleUntil(() -> !text(screen, R.id.text_name).isEmpty());
        return screen;
    }

    @Test
    public void showsTheStoredProfileAndSavesContactEdits() throws Exception {
        ResponseUserInfo user = ScreenTestSupport.signInVerified();
        SettingActivity screen = profile();
        // The name is shown masked after its first character, while the ID number is shown in
        // full.
        assertEquals("张**", text(screen, R.id.text_name));
        assertEquals(user.getCertNo(), text(screen, R.id.text_certificate));
        assertEquals("男", text(screen, R.id.text_sex));

        ((EditText) screen.findViewById(R.id.edit_mail)).setText("zs@example.com");
        ((EditText) screen.findViewById(R.id.edit_qq)).setText("10001");
        ((EditText) screen.findViewById(R.id.edit_wx)).setText("zs_wx");
        tap(screen.findViewById(R.id.nickname_next));
        // Waiting for the screen to finish before relaunching lets the second profile query read
        // back the saved values.
        idleUntil(screen::isFinishing);

        SettingActivity again = profile();
        assertEquals("zs@example.com", text(again, R.id.edit_mail));
        assertEquals("10001", text(again, R.id.edit_qq));
        assertEquals("zs_wx", text(again, R.id.edit_wx));
    }

    @Test
    public void logoutReturnsToLoginClosesIndexAndClearsTheSavedUser() throws Exception {
        ScreenTestSupport.signInVerified();
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        SettingActivity screen = profile();
        // The queries started by both screens are answered before logout, so none of them lands
        // after the saved user is cleared.
        ScreenTestSupport.settle();
        tap(screen.findViewById(R.id.btn_logout));
        // The positive button of the confirmation dialog carries out the logout.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        idleUntil(screen::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());
        assertNull(PrefsStore.getUserInfo());
    }
}
