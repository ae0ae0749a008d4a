/*
 * Checks, under Robolectric, that the bundled ColorStateListResources helper loads a framework
 * color state list with different colors for the enabled and empty state sets, and that it loads a
 * framework drawable.
 */
package com.seltarel;

import android.R;
import android.content.Context;
import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The bundled copies of appcompat's resource helpers (android.support.v7.content.res.ColorStateListResources). */
@RunWith(RobolectricTestRunner.class)
public class SupportCopiesTest {

    @Test
    public void colorStateListAndDrawable() {
        Context ctx = RuntimeEnvironment.getApplication();
        ColorStateList text = android.support.v7.content.res.ColorStateListResources.getColorStateList(ctx, R.color.primary_text_dark);
        assertTrue(text.isStateful());
        // An empty state array gets the list's default color, so differing colors show that the
        // enabled state is matched.
        assertNotEquals(text.getColorForState(new int[]{R.attr.state_enabled}, 0), text.getColorForState(new int[0], 0));
        assertNotNull(android.support.v7.content.res.ColorStateListResources.getDrawable(ctx, R.drawable.btn_default));
    }
}
