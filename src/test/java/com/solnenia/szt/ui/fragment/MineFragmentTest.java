package com.solnenia.szt.ui.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.card.MyWalletActivity;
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

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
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

    @Test
    public void showsTheVerificationStateAndOpensSettingsWalletAboutAndSecurity() throws Exception {
        ResponseUserInfo user = ScreenTestSupport.signIn();
        IndexActivity index = mine("10");
        assertEquals("未实名", state(index));
        for (int row : new int[]{R.id.rela_title, R.id.linear_wallet}) {
            tap(index.findViewById(row));
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(CertificateLoadingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("10", next.getStringExtra("status"));
        }
        assertEquals(AboutMeActivity.class.getName(), opened(index, R.id.linear_connect));
        assertEquals(FixPassWordSettingActivity.class.getName(), opened(index, R.id.linear_setting));

        ScreenTestSupport.verify(user, ScreenTestSupport.newCertNo());
        final IndexActivity verified = mine("00");
        idleUntil(() -> "已实名".equals(state(verified)));
        assertEquals(SettingActivity.class.getName(), opened(verified, R.id.rela_title));
        assertEquals(MyWalletActivity.class.getName(), opened(verified, R.id.linear_wallet));
    }
}
