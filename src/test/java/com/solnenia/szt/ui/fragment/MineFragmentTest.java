/*
 * Tests the Mine tab of IndexActivity: the verification label and the screens its rows open in
 * each state, the update dialog when an update is forced, and that download progress reported
 * after the screen is torn down is ignored. The helpers mine, opened, state and updateDialog open
 * the tab, tap a row and read the resulting intent, label or dialog. mineOf finds the tab's
 * fragment so a test can wait on its downloadService field. The gateway's forced-update flag is
 * static, so a test that sets it must reset it.
 */
package com.solnenia.szt.ui.fragment;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.card.MyWalletActivity;
import com.solnenia.szt.ui.downloadservice.DownloadService;
import com.solnenia.szt.ui.main.AboutMeActivity;
import com.solnenia.szt.ui.main.FixPassWordSettingActivity;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.ui.main.SettingActivity;
import com.solnenia.szt.ui.user.CertificateLoadingActivity;
import com.solnenia.szt.utils.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import gateway.Services;

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** The home and Mine tabs' queries are answered before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        ScreenTestSupport.settle();
    }

    /** IndexActivity on the Mine tab, once its verification query has answered. */
    private static IndexActivity mine(final String status) throws InterruptedException {
        // Blanking the stored status keeps the wait from ending on a value left by an earlier
        // launch, and the Mine tab is opened before the wait starts.
        PrefsStore.saveCertificateStatus("");
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        tap(index.findViewById(R.id.rela_mine));
        idleUntil(() -> status.equals(PrefsStore.getCertificateStatus()));
        return index;
    }

    private static String opened(IndexActivity index, int row) {
        tap(index.findViewById(row));
        return shadowOf(index).getNextStartedActivity().getComponent().getClassName();
    }

    private static String state(IndexActivity index) {
        return ((TextView) index.findViewById(R.id.text_certificate_status)).getText().toString();
    }

    /** Taps the update row and waits for the update dialog. */
    private static AlertDialog updateDialog(IndexActivity index) throws InterruptedException {
        tap(index.findViewById(R.id.linear_update));
        // The test polls until the newest dialog is an AlertDialog rather than reading it right
        // after the tap.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aMandatoryUpdateIsOfferedWithoutTheRefuseButton() throws Exception {
        ScreenTestSupport.signIn();
        IndexActivity index = mine("10");
        Services.forceUpdate(true);
        AlertDialog dialog;
        try {
            dialog = updateDialog(index);
        } finally {
            // The flag is reset in finally so that a failed wait cannot leave a forced update for
            // every later test.
            Services.forceUpdate(false);
        }
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // With the update forced, the negative button is kept out of view and only the positive
        // choice is offered.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void downloadReportsThatComeAfterLeavingMineAreDropped() throws Exception {
        ScreenTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Storage permission is granted and this service's binder is registered for its component,
        // so when the tab binds to DownloadService it reaches this instance, and the test can
        // report progress through it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        // A controller is used instead of setupActivity so the test keeps control of the lifecycle
        // for the teardown below.
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        tap(home.get().findViewById(R.id.rela_mine));
        updateDialog(home.get()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the Mine fragment holds the bound service, which shows that the positive
        // button started the download and bound it.
        idleUntil(() -> service.equals(mineOf(home.get()).downloadService));
        service.updateState(1);

        home.pause().resume().pause().stop().destroy(); // the verification query resumed is still on its way
        // These reports arrive after the activity is destroyed; the test passes if they are
        // dropped without throwing, and settle then lets the outstanding queries answer.
        service.updateState(2);
        service.updateState(5);
        ScreenTestSupport.settle();
    }

    private static MineFragment mineOf(IndexActivity index) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        // Fails the test when no Mine fragment has been added, for example when the tab was never
        // opened.
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void showsTheVerificationStateAndOpensSettingsWalletAboutAndSecurity() throws Exception {
        ResponseUserInfo user = ScreenTestSupport.signIn();
        IndexActivity index = mine("10");
        assertEquals("未实名", state(index));
        // Before verification, both the title and the wallet row send the user to
        // CertificateLoadingActivity with status "10" as an extra.
        for (int row : new int[]{R.id.rela_title, R.id.linear_wallet}) {
            tap(index.findViewById(row));
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(CertificateLoadingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("10", next.getStringExtra("status"));
        }
        // The About and setting rows open their own screens whatever the verification state.
        assertEquals(AboutMeActivity.class.getName(), opened(index, R.id.linear_connect));
        assertEquals(FixPassWordSettingActivity.class.getName(), opened(index, R.id.linear_setting));

        ScreenTestSupport.verify(user, ScreenTestSupport.newCertNo());
        final IndexActivity verified = mine("00");
        // Once the label shows the verified text, the same two rows open SettingActivity and
        // MyWalletActivity instead.
        idleUntil(() -> "已实名".equals(state(verified)));
        assertEquals(SettingActivity.class.getName(), opened(verified, R.id.rela_title));
        assertEquals(MyWalletActivity.class.getName(), opened(verified, R.id.linear_wallet));
    }
}
