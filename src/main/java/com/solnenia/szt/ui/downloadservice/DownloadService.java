/*
 * Downloads a new app package in the background, saves it as szt.apk at the external storage root,
 * and opens it with the system installer if it is signed like the running app. A start command
 * calls startDownload, which prepares the download folder and runs download() on a pool thread.
 * download() posts the request, streams the response body to disk and reports each stage through
 * updateState. updateState maps the codes 1 to 6 onto the notification, the DownloadCallback and
 * stopSelf. Clients bind through DownloadBinder to reach the instance, set the callback and raise
 * cancelled.
 */
package com.solnenia.szt.ui.downloadservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.seltarel.common.utils.AppUtil;
import com.seltarel.thread.ThreadPool;
import com.solnenia.szt.R;
import com.solnenia.szt.model.request.RequestComnAppVersionDownload;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.utils.FileUtils;
import com.solnenia.szt.utils.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DownloadService extends Service {

    /**
     * Set from outside the service and checked after each chunk is written; state 1 resets it to
     * false, so a cancel raised before the connection answers is lost.
     */
    public boolean cancelled;
    protected String downloadUrl;
    /**
     * Computed once when the class loads and ends with a separator, so names can be appended
     * directly.
     */
    protected static final String ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator;
    protected File downloadDir;

    protected String fileName = "";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Last whole percent that was reported; progress is pushed only when it rises above this. It
     * is reset to 0 on completion and in installApk.
     */
    private int lastProgress;
    /**
     * Must be set before download reaches its first updateState, because every state except 2's
     * notification path calls it without a null check.
     */
    private DownloadCallback callback;
    protected String tempFileName = "";

    /**
     * Set by startDownload; state 3 renames tempFile to targetFile when tempFile exists.
     */
    protected File targetFile;
    protected File tempFile;
    protected int progress;


    /**
     * Set true in state 1 and back to false in download's finally block.
     */
    private boolean isDownloading;

    public DownloadService() {
        super();
        this.isDownloading = false;
        this.downloadUrl = "";

    }


    /**
     * Also stores notificationManager, which updateProgress and the cancel calls need, so state 1
     * must come before any progress update.
     */
    private void showStartNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setShowWhen(false);

        builder.setContentTitle("正在下载最新的APP版本");
        builder.setContentText("下载中...0%");
        builder.setProgress(100, 0, false);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(this, IndexActivity.class), 0);
        builder.setContentIntent(pendingIntent);
        // -1 is DEFAULT_ALL, which turns on the default sound, vibration and lights for this
        // notification.
        builder.setDefaults(-1);
        // Progress updates and every cancel use the same tag and id 0, so they replace or remove
        // this one notification.
        notificationManager.notify("城市卡", 0, builder.build());

    }

    public void download() {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Without mounted external storage the method returns before any state is reported, so
            // the callback hears nothing.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }

            /****************************请求下载地址********************************************/
            ResponseUserInfo userInfo = PrefsStore.getUserInfo();
            RequestComnAppVersionDownload comnAppVersionDownload = new RequestComnAppVersionDownload();
            comnAppVersionDownload.setDownLoadUrl(PrefsStore.getDownloadUrl());
            comnAppVersionDownload.setUserId(userInfo.getUserId());
            String data = comnAppVersionDownload.getParams();

            AppUtil.print("APP版本下载请求-->" + data);
            AppUtil.print("APP版本下载Url-->" + PrefsStore.getDownloadUrl());

            // The endpoint comes from a string resource; the stored download URL travels only
            // inside the posted body.
            URL url = new URL(getString(R.string.download_url));

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Redirects are not followed, so the package must come straight from this URL.
            con.setInstanceFollowRedirects(false);

            con.setDoOutput(true);
            con.setDoInput(true);
            con.setRequestMethod("POST");
            con.setUseCaches(false);
            con.setRequestProperty("Connection", "Keep-Alive");

            // Both timeouts are 30000 ms, that is 30 seconds.
            con.setConnectTimeout(3000 * 10);
            con.setReadTimeout(3000 * 10);
            con.connect();
            con.getOutputStream().write(data.getBytes("utf-8"));

            if (con.getReadTimeout() == 5) {
                Log.e("DownLoadService--->", "当前网络有问题");
                updateState(4);
                // 服务器获取新版本路径失败
                return;
            }

            // State 1 sets up the notification and the callback's start before any bytes are read.
            updateState(1);

            int len = con.getContentLength();
            AppUtil.print("文件大小-->" + len);
            // A missing length (-1) or an empty body (0) is reported as state 4 without creating
            // the file.
            if (len > 0) {
                is = con.getInputStream();

                // The file is always this fixed path and is overwritten on each download.
                String strSaveFile = Environment.getExternalStorageDirectory().getPath() + File.separator + "szt.apk";
                fos = new FileOutputStream(strSaveFile);

                byte[] buf = new byte[1024];
                int nSum = 0;
                int nRead;
                do {
                    nRead = is.read(buf);
                    nSum += nRead;// 已接收到的长度
                    // Worked example: with len 4096, the first 1024-byte read gives nSum 1024 and
                    // progress 25, and the second gives 50.
                    progress = (int) (nSum / (float) len * 100);// calculate progress

                    if (nRead > 0) {
                        fos.write(buf, 0, nRead);// write data
                        // Reporting only when the whole percent rises caps updates at about one
                        // per percent, however small the reads are.
                        if (progress > lastProgress) {
                            lastProgress = progress;
                            updateState(2);
                        }
                        // Cancel is checked only after a chunk is written, so the loop stops at a
                        // chunk boundary.
                        if (cancelled) {
                            // cancel download
                            break;
                        }
                    } else {
                        // download complete
                        lastProgress = 0;
                        // A read of -1 at end of stream leads to state 3, which installs the file
                        // and stops the service.
                        updateState(3);
                        break;
                    }
                } while (true);

                // close stream
                fos.close();
                is.close();

                // After a cancel the streams are already closed, so state 6 can delete the partial
                // file.
                if (cancelled) {
                    AppUtil.print("界面操作取消更新");
                    updateState(6);
                }
            } else {
                AppUtil.print("文件大小异常");
                updateState(4);
            }
        } catch (MalformedURLException e) {
            // url error
            e.printStackTrace();
            // Caught before IOException, of which it is a subclass, so a malformed URL reports
            // state 4 rather than 5.
            AppUtil.printException(e);
            updateState(4);
        } catch (IOException e) {
            // IO error
            e.printStackTrace();
            AppUtil.printException(e);
            updateState(5);
        } catch (Exception e) {
            // download fail
            e.printStackTrace();
            AppUtil.printException(e);
            updateState(5);
        } finally {
            isDownloading = false;
            // 出错时也关闭流
            try {
                // Closing a stream that is already closed has no effect, so this second close
                // after a normal finish does no harm.
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (IOException e) {
                AppUtil.printException(e);
            }
        }

    }

    /**
     * Codes: 1 start, 2 progress, 3 finished, 4 server or file failure, 5 download failure, 6
     * cancelled. It runs on the download thread, so the callbacks do too.
     */
    public void updateState(int state) {
        switch (state) {
            case 1:
                AppUtil.print("--->开始下载初始化消息通知");
                cancelled = false;
                isDownloading = true;
                showStartNotification();
                callback.onStart();
                break;
            case 2:
                callback.onProgress(lastProgress);
                updateProgress(lastProgress);
                break;
            case 3:
                AppUtil.print("--->下载成功");
                // Runs only when tempFile exists; the installer below is pointed at the szt.apk
                // path.
                if (tempFile.exists()) {
                    tempFile.renameTo(targetFile);
                }
                if (notificationManager != null) {
                    //清除该推送
                    notificationManager.cancel("城市卡", 0);
                }

                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "szt.apk";
                installApk(filePath);
                callback.onSuccess(filePath);

                // The service stops after the callback returns; states 4, 5 and 6 also end with
                // stopSelf.
                stopSelf();
                break;
            case 4:
                AppUtil.print("--->获取服务器文件失败");
                if (notificationManager != null) {
                    //清空推送消息
                    notificationManager.cancel("城市卡", 0);

                }

                callback.onFail("获取服务器文件失败");
                stopSelf();

                break;
            case 5:
                AppUtil.print("--->下载新版本失败");
                if (notificationManager != null) {
                    //清空推送消息
                    notificationManager.cancel("城市卡", 0);

                }

                callback.onFail("下载新版本失败");
                stopSelf();

                break;
            case 6:
                AppUtil.print("--->下载取消");
                if (notificationManager != null) {
                    //清空推送消息
                    notificationManager.cancel("城市卡", 0);
                }

                // 删除写了一半的安装包
                File partFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "szt.apk");
                if (partFile.exists()) {
                    partFile.delete();
                }
                callback.onCancel();
                stopSelf();
                break;

            default:
                break;
        }
    }


    /**
     * Clients bound through DownloadBinder call this before the download reaches state 1.
     */
    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }


    /**
     * Fixes the folder and file names under ROOT_PATH, creates the folder if it is missing, and
     * hands download() to a pool thread, because onStartCommand runs on the main thread, where
     * network I/O is not allowed.
     */
    protected void startDownload(String urlStr) {
        Log.e("DownloadService===>", "DownloadFile");
        fileName = "1.0.0.apk";
        tempFileName = "download.tmp";
        downloadDir = new File(ROOT_PATH + "sunrise/download/");
        targetFile = new File(ROOT_PATH + "sunrise/download/" + fileName);
        tempFile = new File(ROOT_PATH + "sunrise/download/" + tempFileName);

        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        ThreadPool.getThreadPool(1).execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
        ThreadPool.destroy();

    }


    public void updateProgress(int progress) {
        // The builder is created once and reused, so each update only changes the text and the
        // bar.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.mipmap.app_logo);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setContentTitle("正在下载最新的APP版本");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(this, IndexActivity.class), 0);
            notificationBuilder.setContentIntent(pendingIntent);
        }
        notificationBuilder.setContentText("下载中..." + progress + "%");
        notificationBuilder.setProgress(100, progress, false);
        // same tag as the start notification so that cancel() removes it
        notificationManager.notify("城市卡", 0, notificationBuilder.build());
    }

    /**
     *
     * @param filePath 安装包路径
     */
    public void installApk(String filePath) {
        // Does nothing if the file is missing, deletes the file if the signature check fails, and
        // otherwise opens the package with the system installer.
        try {
            lastProgress = 0;

            //清除日志
            FileUtils.deleteFile(new File(String.valueOf(android.R.attr.path)));
            AppUtil.printDebug("====>运营日志已清空");

            File apkFile = new File(filePath);
            if (apkFile.exists()) {
                if (!hasSameSigner(filePath)) {
                    AppUtil.print("--->安装包签名不一致");
                    apkFile.delete();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A Service has no activity task, so NEW_TASK is needed to start the installer;
                // the grant flag lets it read the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = Uri.parse("file://" + apkFile.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0起file://不能交给别的应用，改由FileProvider授权读取
                    apkUri = FileProvider.getUriForFile(this, "com.zz.fileprovider", apkFile);
                }
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
            }
        } catch (Exception e) {

            // Failures are only printed, and updateState still reports success afterwards.
            e.printStackTrace();

        }
    }

    /**
     * Accepts the archive only if its package name equals the running app's and its signature
     * array matches the installed one element by element.
     */
    private boolean hasSameSigner(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Returns false for an unreadable archive or one with no signatures.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("DownloadService===>", "onBind");
        return new DownloadBinder();
    }

    /**
     * Lets a bound client in the same process reach this instance to set the callback or the
     * cancelled flag.
     */
    public class DownloadBinder extends Binder {
        /**
         * 返回当前的下载服务实例
         */
        public DownloadService getService() {
            return DownloadService.this;
        }

    }


    @Override
    public void onCreate() {
        Log.d("DownloadService===>", "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d("DownloadService===>", "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("DownloadService===>", "onStartCommand");
        Log.d("DownloadService===>", "urlStr = " + downloadUrl);
        // Each start command starts another download with the current field values.
        startDownload(downloadUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("DownloadService===>", "onUnbind");
        return super.onUnbind(intent);
    }


    /**
     * Passes every check to the platform's default verifier, so it accepts exactly the hosts that
     * the default verifier accepts.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
}
