/*
 * Launches AboutMeActivity and checks that its version label reads 1.0.0 after the screen's fixed
 * prefix.
 */
package com.solnenia.szt.ui.main;

import android.widget.TextView;

import com.solnenia.szt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {

    @Test
    public void showsTheAppVersion() {
        AboutMeActivity screen = Robolectric.setupActivity(AboutMeActivity.class);
        // The expected text keeps the full-width colon and the space exactly as the label shows
        // them.
        assertEquals("版本号： 1.0.0", ((TextView) screen.findViewById(R.id.text_version)).getText().toString());
    }
}
