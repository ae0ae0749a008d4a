/*
 * Loads a drawable resource, sizes it to the given width and height, and sets it as the left or
 * top compound drawable of a text view; the nulls passed for the other sides clear any drawables
 * already there.
 */
package com.solnenia.szt.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class DrawableTextHelper {

    public static void setDrawableLeft(Context context, int id , TextView textView , int width , int height) {
        Drawable drawable = context.getResources().getDrawable(id);
        // setCompoundDrawables draws the drawable at its current bounds, so without this call the
        // image would have no size.
        drawable.setBounds(0, 0, width, height);
        textView.setCompoundDrawables(drawable, null, null, null);
    }
    public static void setDrawableTop(Context context, int id , TextView textView , int width , int height) {
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, width, height);
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
