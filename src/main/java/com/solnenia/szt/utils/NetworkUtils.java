/*
 * Small helpers for request fields and display: formatted device time, the app version, a fixed
 * client hash, null-safe text, name masking, the device's IPv4 address and a connectivity check.
 * All three time getters delegate to getDayOffsetTime with zero, so they return the same
 * current-time string.
 */
package com.solnenia.szt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seltarel.common.utils.AppUtil;
import com.solnenia.szt.application.MyApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

public class NetworkUtils {

    /**
     * 请求时间戳，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getTimestamp() {
        return getDayOffsetTime(0);
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return getDayOffsetTime(0);
    }

    /**
     * 手机时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getPhoneTime() {
        return getDayOffsetTime(0);
    }

    /**
     * 当前时间前后偏移若干天，格式 yyyy-MM-dd HH:mm:ss，例如 -30 为30天前的此刻
     */
    public static String getDayOffsetTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared. It uses the default time zone, and HH gives 24-hour time. Adding
        // days carries across month ends, so -30 can fall in an earlier month.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    /**
     * 应用版本名，取不到时为空串
     */
    public static String getVersionName() {
        return AppUtil.getSoftVersion(MyApplication.getInstance().getContext());
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    /**
     * 客户端哈希码，与 JsonRequestBaseModel、CloudSEService 的默认值相同
     */
    public static String getHashCodeValue() {
        return "92d03cf5e451c50cf98681fabe2c3f027e70ce15";
    }

    /**
     * 显示用文字，null 显示为空串
     */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 实体卡类型的显示名称
     */
    public static String getCardTypeName(String physicalName) {
        return formatText(physicalName);
    }

    /**
     * 姓名脱敏：保留第一个字，其余每个字显示为 *
     */
    public static String maskName(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        // Keeps the first char and writes one '*' for each remaining char, so "abc" becomes "a**".
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            builder.append("*");
        }
        return builder.toString();
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时为空串
     */
    public static String getAppIp(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order. Any
            // exception is logged and the empty string is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            AppUtil.printException(e);
        }
        return "";
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
