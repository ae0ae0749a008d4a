/*
 * Collects static Android helpers for screen scaling, bitmap loading and PNG encoding, app version
 * lookup, Unicode escaping and logging. calculateScreenSize must run with an Activity before
 * getScaledValueX or getScaledValueY, because both multiply by the static factors it stores and
 * return 0 until then. The print overloads and printDebug all end in print(String), which stamps
 * the time, splits long text and, unless APP_DBG is true, passes each line through encrypt.
 * Helpers that catch exceptions report them through printException and return a fallback value
 * instead of throwing.
 */
package com.seltarel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.seltarel.security.AESHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {
    /**
     * Horizontal and vertical scale factors relative to a 320x480 layout, written only by
     * setScaledParams and read by getScaledValueX and getScaledValueY.
     */
    private static float SCALEDATEX;
    private static float SCALEDATEY;
    public static float SCALEDFONT;
    public static float SCALEDATE_W = 0.0F;
    public static float SCALEDATE_H = 0.0F;
    public static float DM_DENSITY = 0.0F;

    private static AppUtil instance = null;

    /**
     * When false, every log line from print is passed through encrypt before being written.
     */
    public static boolean APP_DBG = false;

    /**
     * The PNG bytes are copied out of the stream before close. Recycling happens after compress,
     * so the caller must not use the bitmap afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            printException(e);
        }

        return result;
    }

    /**
     * The scale factors divide the real pixel size by 320x480, so a 720x1280 screen gives scaleX
     * 2.25 and scaleY about 2.667. SCALEDFONT starts at 1 and changes only in the size buckets
     * below.
     */
    public static final void calculateScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float width = metrics.widthPixels;
        float height = metrics.heightPixels;
        float scaleX = width / 320.0F;
        float scaleY = height / 480.0F;

        setScaledParams(scaleX, scaleY);
        SCALEDFONT = 1.0F;

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaledDensity = metrics.scaledDensity;

        if ((widthPixels <= 240) && (heightPixels <= 320)) {
            if (Math.abs(scaledDensity - 0.75F) < 1e-07)
                SCALEDFONT = (0.75F / scaledDensity);
        } else {
            // For example, a 320x480 screen with density 1.5 gets SCALEDFONT 1/1.5, about 0.667.
            if ((widthPixels <= 320) && (heightPixels <= 500)) {
                if (scaledDensity != 1)
                    SCALEDFONT = (1 / scaledDensity);
            } else if ((widthPixels <= 480) && (heightPixels <= 900)) {
                if (Math.abs(scaledDensity - 1.5F) < 1e-07)
                    SCALEDFONT = (1.5F / scaledDensity);
            } else if ((widthPixels <= 600) &&
                    (scaledDensity != 2))
                SCALEDFONT = (2 / scaledDensity);
        }
    }

    /**
     * Runs the text through AESHelper.encrypt with a constant key string; if that throws, the
     * exception is logged and the unencrypted text is returned.
     */
    public static String encrypt(String msg) {
        try {
            msg = AESHelper.encrypt("AES_KEY_PLACEHOLDER", msg);
        } catch (Exception e) {
            printException(e);
        }

        return msg;
    }

    public static String findStringByID(int resId, Context context) {
        return context.getString(resId);
    }

    /**
     * RGB_565 decodes to two bytes per pixel with no alpha channel. The stream is closed before
     * returning, and the result may be null if the resource cannot be decoded.
     */
    public static final Bitmap getBitmap(int resId, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        InputStream inputStream = context.getResources().openRawResource(resId);

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        try {
            inputStream.close();
        } catch (IOException e) {
            printException(e);
        }
        return bitmap;
    }

    /**
     * A trailing ".png" is stripped and the name is lowercased before lookup, so "Icon.png" looks
     * up drawable "icon". A null filename or an unknown name (id 0) yields null.
     */
    public static final Bitmap getBitmapFromResources(Context context, String filename) {
        Bitmap bitmap = null;
        if (filename != null) {
            String name = filename;
            if (name.endsWith(".png")) {
                name = filename.substring(0, name.lastIndexOf(".png"));
            }
            name = name.toLowerCase();
            int resID = getResourcesId(context, name, "drawable");
            if (resID != 0) {
                bitmap = getBitmap(resID, context);
            }

        }
        return bitmap;
    }

    /**
     * Lazily creates one shared instance under the class lock; all helpers are static, so the
     * instance carries no state of its own.
     */
    public static synchronized AppUtil getInstance() {
        if (instance == null) {
            instance = new AppUtil();
        }
        return instance;
    }

    public static final int getResourcesId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * Truncates toward zero; with scaleX 2.25, a value of 10 gives 22.
     */
    public static final int getScaledValueX(float value) {
        return (int) (SCALEDATEX * value);
    }

    public static final int getScaledValueY(float value) {
        return (int) (SCALEDATEY * value);
    }

    public static int[] getScreenDispaly(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return new int[]{size.x, size.y};
    }

    /**
     * Returns an empty string if the package lookup throws.
     */
    public static String getSoftVersion(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception exception) {
            printException(exception);
        }
        return versionName;
    }

    /**
     * Returns 1 if the package lookup throws.
     */
    public static int getSoftVersionCode(Context context) {
        int code = 1;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (Exception exception) {
            printException(exception);
        }
        return code;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Null is ignored, byte arrays go to the per-byte printer, and anything else is logged through
     * its toString.
     */
    public static final void print(Object obj) {
        if (obj != null) {
            if ((obj instanceof String))
                print((String) obj);
            else if ((obj instanceof byte[]))
                print((byte[]) obj);
            else
                print(obj.toString());
        }
    }

    /**
     * Text longer than 3000 characters is logged in 3000-character pieces that all share one
     * timestamp. A 7000-character message gives the ranges 0-3000, 3000-6000 and 6000-7000,
     * because the last piece is clamped to the length.
     */
    public static final void print(String msg) {
        int chunkSize = 3000;
        int offset = 0;
        int endLength = 0;
        if (msg == null)
            return;
        String dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        int max = msg.length();
        if (max > chunkSize) {
            // Log in chunks of 3000 characters
            while (offset < max) {
                if (offset + chunkSize > max) {
                    endLength = max;
                } else {
                    endLength += chunkSize;
                }
                String line = dataFormat + " === " + msg.substring(offset, endLength);
                if (APP_DBG) {
                    Log.e("LogService-->", "Sdk Debug = " + line);
                } else {
                    line = encrypt(line);
                    Log.e("LogService-->", "Sdk Debug = " + line);
                }
                offset += chunkSize;
            }
            return;
        }
        msg = dataFormat + " === " + msg;
        if (APP_DBG) {
            Log.e("LogService-->", "Sdk Debug = " + msg);
        } else {
            msg = encrypt(msg);
            Log.e("LogService-->", "Sdk Debug = " + msg);
        }
    }

    /**
     * The index prefix goes to standard output, while each byte value goes through print(Object)
     * and then print(String), so it gets its own timestamped log line.
     */
    public static final void print(byte[] bytes) {
        if (bytes != null) {
            int i = 0;
            while (true) {
                if (i >= bytes.length)
                    break;
                System.out.print("[" + i + "] : \t");
                print(Byte.valueOf(bytes[i]));
                i++;
            }
        }
    }

    /**
     * Logs only when APP_DBG is true, so these messages are never encrypted.
     */
    public static final void printDebug(String msg) {
        if (APP_DBG)
            print(msg);
    }

    /**
     * Writes the stack trace and the message directly, bypassing print, so errors are never
     * encrypted.
     */
    public static final void printException(Exception e) {
        e.printStackTrace();
        Log.e("LogService", "Sdk Error = " + e.getMessage());
    }

    private static final void setScaledParams(float scaleX, float scaleY) {

        SCALEDATEX = scaleX;
        SCALEDATEY = scaleY;
    }

    /**
     * 把字符串转成Unicode码
     */
    public static String string2Unicode(String str) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            buffer.append("\\u" + Integer.toHexString(str.charAt(i)));
        }
        return buffer.toString();
    }

    /**
     * 把Unicode码转成字符串
     */
    public static String unicode2String(String str) {
        StringBuffer buffer = new StringBuffer();
        String[] strs = str.split("\\\\u");
        for (int i = 1; i < strs.length; i++) {
            buffer.append((char) Integer.parseInt(strs[i], 16));
        }
        return buffer.toString();
    }
}
