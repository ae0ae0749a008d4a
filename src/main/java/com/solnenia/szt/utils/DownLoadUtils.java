/*
 * Watches a DownloadManager download by id and, when a broadcast arrives and that download's
 * status is successful, opens the system installer for the file at savePath. Installation goes
 * ahead only when that file exists and its signing certificates match the running app's. On
 * Android 7.0 and later the file is shared through a FileProvider content URI with read permission
 * granted.
 */
package com.solnenia.szt.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Arrays;

public class DownLoadUtils {
    private long downloadId;
    Context context;
    String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
            + File.separator + android.R.attr.versionName;

    public DownLoadUtils(Context context) {
        this.context = context;
    }

    DownloadManager downloadManager;

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadAndInstall();
        }
    };

    /**
     * Looks up only the row for downloadId; an empty cursor, or any status other than successful,
     * does nothing.
     */
    private void checkDownloadAndInstall() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 安装APK
                    installApk(new File(savePath));
                    break;
            }
        }
    }

    protected void installApk(File apkPath) {
        if (apkPath.exists() && hasSameSignature(apkPath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri = Uri.parse("file://" + apkPath.toString());
            // The authority string passed below must match a provider declared for the app, or
            // getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 7.0起file://不能交给别的应用，改由FileProvider授权读取
                apkUri = FileProvider.getUriForFile(context, "com.zz.fileprovider", apkPath);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

    /**
     * Compares the archive's signature array with the installed package's using Arrays.equals, so
     * both must hold equal signatures in the same order. An unreadable archive, an archive with no
     * signatures or a failed package lookup all give false.
     */
    private boolean hasSameSignature(File apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
