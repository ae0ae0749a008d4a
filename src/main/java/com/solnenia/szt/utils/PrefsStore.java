/*
 * Static read and write helpers over two SharedPreferences files. "SZ_CARD" holds the user info as
 * Gson JSON, order numbers, the certificate status, the download URL and a QR display flag.
 * "first" holds only the first-launch flag. Each write uses commit, which writes to disk
 * synchronously and blocks the caller.
 */
package com.solnenia.szt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.model.response.ResponseUserInfo;

public class PrefsStore {
    public static ResponseUserInfo getUserInfo() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // When nothing has been saved, the empty default makes Gson return null, so callers must
        // handle a null user.
        return gson.fromJson(sharedPreferences.getString("responseUserInfo", ""), ResponseUserInfo.class);
    }

    public static void saveUserInfo(ResponseUserInfo userInfo) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Gson gson = new Gson();
        // A null argument writes nothing and keeps any user info saved before.
        if (userInfo != null) {
            edit.putString("responseUserInfo", gson.toJson(userInfo)).commit();
        }
    }

    public static void saveOrderNo(String orderNo) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("orderNo", orderNo).commit();
    }

    public static void saveFirstLaunch(boolean firstLaunch){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("first", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("first", firstLaunch).commit();
    }

    public static boolean isFirstLaunch(){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("first", Context.MODE_PRIVATE);
        // Reads true until saveFirstLaunch(false) has been called.
        return sharedPreferences.getBoolean("first", true);
    }

    public static void savePhyOrderNo(String phyOrderNo) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("phyOrderNo", phyOrderNo).commit();
    }

    public static void saveOneShowQRCode(boolean oneShowQRCode) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isOneShowQRCode", oneShowQRCode).commit();
    }

    /**
     * 清空所有SharedPreferences数据
     *
     * @return
     */
    public static boolean clearAll() {
        // Clears only "SZ_CARD", so the first-launch flag in the "first" file survives a clear.
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        return edit.clear().commit();
    }

    public static String getOrderNo() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no order number has been saved.
        return sharedPreferences.getString("orderNo", "");
    }

    public static void saveCertificateStatus(String status) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("certificateStatus", status).commit();
    }

    public static String getPhyOrderNo() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        return sharedPreferences.getString("phyOrderNo", "");
    }

    public static void saveDownloadUrl(String url) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        // The key "downLoadUrl" must match the one in getDownloadUrl exactly, including its
        // capital L.
        sharedPreferences.edit().putString("downLoadUrl", url).commit();
    }

    public static String getCertificateStatus() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        return sharedPreferences.getString("certificateStatus", "");
    }

    public static String getDownloadUrl() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getContext().getSharedPreferences("SZ_CARD", Context.MODE_PRIVATE);
        return sharedPreferences.getString("downLoadUrl", "");
    }
}
