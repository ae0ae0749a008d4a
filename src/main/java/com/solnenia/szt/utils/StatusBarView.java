/*
 * A plain View with no added behaviour, constructed only from code.
 */
package com.solnenia.szt.utils;

import android.content.Context;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }
}
