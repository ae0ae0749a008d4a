package com.seltarel.cloudcard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Card data kept for the app in SharedPreferences: the last trade (TradeInfo JSON), the server's
 * message, and the 赠送金额 / 冻结标识 values. A value never stored reads as null.
 */
public class InfoStorage {

    private static final String NAME = "cloudcard_info";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setInfo(Context context, String info) {
        // commit writes synchronously on the calling thread, and its result is ignored here.
        prefs(context).edit().putString("info", info).commit();
    }

    public static String getInfo(Context context) {
        return prefs(context).getString("info", null);
    }

    public static void setMessage(Context context, String message) {
        prefs(context).edit().putString("message", message).commit();
    }

    public static String getMessage(Context context) {
        return prefs(context).getString("message", null);
    }

    /**
     * This class stores no handsel or froz value; it only reads them, with null as the default.
     */
    public static String getHandsel(Context context) {
        return prefs(context).getString("handsel", null);
    }

    public static String getFroz(Context context) {
        return prefs(context).getString("froz", null);
    }
}
