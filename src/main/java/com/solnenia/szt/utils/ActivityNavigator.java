/*
 * Starts the given activity class from a caller activity and finishes the caller unless asked to
 * keep it; if either argument is null, nothing happens.
 */
package com.solnenia.szt.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {
    public static void startActivity(Activity activity, Class nextActivity, boolean keepingOldActivity) {
        if(activity!=null && nextActivity!=null) {
            activity.startActivity(new Intent(activity, nextActivity));
            if (!keepingOldActivity)
                activity.finish();
        }
    }
}
