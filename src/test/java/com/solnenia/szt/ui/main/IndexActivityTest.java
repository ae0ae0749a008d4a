/*
 * Checks that IndexActivity switches between its home and Mine fragments when the tab buttons are
 * tapped, marking the matching tab image as selected, and that it finishes when it receives an
 * ACTION_MAIN broadcast.
 */
package com.solnenia.szt.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport;
import com.solnenia.szt.ui.fragment.IndexFragment;
import com.solnenia.szt.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solnenia.szt.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /** The home and Mine tabs' queries are answered before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        ScreenTestSupport.settle();
    }

    /** The one fragment the user sees in the tab container. */
    private static Class<?> shown(IndexActivity index) {
        Class<?> shown = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                // Requiring the slot to be empty here makes the test fail if more than one
                // fragment is visible at once; null is returned when none is visible.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void bothTabsSwitchAndAMainBroadcastClosesIt() throws Exception {
        ScreenTestSupport.signIn();
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        // The home fragment is shown on launch without any tap.
        assertEquals(IndexFragment.class, shown(index));

        tap(index.findViewById(R.id.rela_mine));
        assertEquals(MineFragment.class, shown(index));
        assertTrue(index.findViewById(R.id.image_mine).isSelected());
        assertFalse(index.findViewById(R.id.image_index).isSelected());

        tap(index.findViewById(R.id.rela_index));
        assertEquals(IndexFragment.class, shown(index));
        assertTrue(index.findViewById(R.id.image_index).isSelected());

        index.sendBroadcast(new Intent(Intent.ACTION_MAIN));
        // Broadcast delivery is queued on the main looper, so the looper must be idled before the
        // activity can have finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.isFinishing());
    }
}
