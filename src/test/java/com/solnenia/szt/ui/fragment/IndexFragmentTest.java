/*
 * Drives the home tab of IndexActivity under Robolectric. The tests check that the verification
 * and card queries fill the stored user, that the banner steps through its three images, and that
 * the two tiles route by verification state. Each test signs in through ScreenTestSupport and
 * launches the screen through home, which waits until the stored certificate status reaches the
 * expected value, then reads views or the next started intent. Status "10" is the state before
 * ScreenTestSupport.verify and "00" the state after it.
 */
package com.solnenia.szt.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.card.ElectronicCardActivity;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.ui.twocode.RideTwoCodeActivity;
import com.solnenia.szt.ui.user.CertificateLoadingActivity;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.widget.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /** The home and Mine tabs' queries are answered before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        ScreenTestSupport.settle();
    }

    private static IndexActivity home(final String status) throws InterruptedException {
        // Blanking the stored status first means the wait below can end only when this launch's
        // verification query writes a fresh value, not on a value left by an earlier launch.
        PrefsStore.saveCertificateStatus("");
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        idleUntil(() -> status.equals(PrefsStore.getCertificateStatus()));
        return index;
    }

    /** Taps the tile and returns the screen it started. */
    private static Intent open(IndexActivity index, int tile) {
        tap(index.findViewById(tile));
        // Each call consumes one started intent, so the tap's result is read straight after the
        // tap.
        return shadowOf(index).getNextStartedActivity();
    }

    private static int bannerImage(IndexActivity index) {
        // Takes the banner's first child as an ImageView and returns the resource its drawable
        // came from, which the test expects to change as the banner turns.
        ImageView image = (ImageView) ((Banner) index.findViewById(R.id.banner)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void queriesRunAndTheBannerPlaysItsImagesInTurn() throws Exception {
        ResponseUserInfo user = ScreenTestSupport.signIn();
        String cardNo = user.getResultList().get(0).getCardNo();
        // With the card list cleared before saving, the list can be non-null again only after the
        // card query has written it back.
        user.setResultList(null);
        PrefsStore.saveUserInfo(user);

        IndexActivity index = home("10");
        // the card query follows the verification query and fills the stored user's empty card list
        idleUntil(() -> PrefsStore.getUserInfo().getResultList() != null);
        assertEquals(cardNo, PrefsStore.getUserInfo().getResultList().get(0).getCardNo());

        assertEquals(R.drawable.banner1, bannerImage(index));
        // Each 2000 ms of main-looper time moves the banner on one image: banner1, banner2,
        // banner3, then back to banner1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(R.drawable.banner2, bannerImage(index));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(R.drawable.banner3, bannerImage(index));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(R.drawable.banner1, bannerImage(index));
    }

    @Test
    public void tilesAskForVerificationUntilTheUserIsVerifiedThenOpenTheirScreens() throws Exception {
        ResponseUserInfo user = ScreenTestSupport.signIn();
        IndexActivity index = home("10");
        for (int tile : new int[]{R.id.rela_one_card, R.id.rela_two_card}) {
            Intent next = open(index, tile);
            assertEquals(CertificateLoadingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("10", next.getStringExtra("status"));
        }

        ScreenTestSupport.verify(user, ScreenTestSupport.newCertNo());
        // A fresh IndexActivity is launched because the first one still holds status "10", and
        // waiting for "00" makes sure the tiles see the verified state.
        index = home("00");
        assertEquals(RideTwoCodeActivity.class.getName(), open(index, R.id.rela_one_card).getComponent().getClassName());
        assertEquals(ElectronicCardActivity.class.getName(), open(index, R.id.rela_two_card).getComponent().getClassName());
    }
}
