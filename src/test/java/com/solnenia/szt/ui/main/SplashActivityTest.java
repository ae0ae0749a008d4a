/*
 * Tests SplashActivity on two kinds of launch. On the first launch it shows three intro pages with
 * a row of dots; on later launches it shows the splash image for two seconds and then opens login
 * or home, depending on whether a user is saved. Robolectric's main looper is advanced with
 * idleFor to let the two-second delay pass. A test that needs a later launch first calls
 * setupActivity once to use up the first-run state.
 */
package com.solnenia.szt.ui.main;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnenia.szt.R;
import com.solnenia.szt.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.solnenia.szt.ScreenTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launches the splash, lets its two seconds pass and names the screen it opened. */
    private static String launch() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // By the time the delay has passed, the splash has finished.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static int dot(LinearLayout dots, int i) {
        // Returns the resource the dot's drawable came from: circlewhite marks the current page
        // and circlegrey the others.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstRunShowsThreeIntroPagesWithDotsAndOpensLoginAfterTheLast() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) splash.findViewById(R.id.mImgs);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.circlewhite, dot(dots, 0));

        // Clicking a dot jumps the pager to that page and moves the white marker to it.
        dots.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.circlegrey, dot(dots, 0));
        assertEquals(R.drawable.circlewhite, dot(dots, 2));
        // From the last page, two seconds of idle time lead on to LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashBeforeTwoSecondsOpensNothing() {
        Robolectric.setupActivity(SplashActivity.class); // the first launch, with its intro pages
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Backing out and destroying the splash within the delay must cancel the pending start, so
        // nothing is started once the two seconds have passed.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void laterRunOpensLoginWithoutASavedUserAndIndexWithOne() throws Exception {
        Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), launch());
        signIn();
        assertEquals(IndexActivity.class.getName(), launch());
    }
}
