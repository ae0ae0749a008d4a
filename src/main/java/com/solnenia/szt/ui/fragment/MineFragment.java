/*
 * Shows the signed-in user's name and real-name verification status, gates the wallet and record
 * screens on that status, and runs the app-update flow. Network replies come back as messages to
 * the handler: what 0 carries a verification result, what 1 a verification error, what 2 a version
 * reply. verifiedStatus is shared by the handler, the click handlers and the host's scan button,
 * and is refreshed on every onResume. The update flow runs in order: version query, dialog,
 * binding and starting DownloadService, progress callbacks, then handing the downloaded APK to the
 * package installer.
 */
package com.solnenia.szt.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltarel.common.utils.AppUtil;
import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.listener.AppVersionQueryListener;
import com.solnenia.szt.listener.UserVerifiedQueryListener;
import com.solnenia.szt.model.request.RequestComnAppVersionQuery;
import com.solnenia.szt.model.request.RequestUserVerifiedQuery;
import com.solnenia.szt.model.response.ResponseComnAppVersionQuery;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;
import com.solnenia.szt.ui.card.MyWalletActivity;
import com.solnenia.szt.ui.downloadservice.DownloadCallback;
import com.solnenia.szt.ui.downloadservice.DownloadService;
import com.solnenia.szt.ui.main.AboutMeActivity;
import com.solnenia.szt.ui.main.FixPassWordSettingActivity;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.ui.main.SettingActivity;
import com.solnenia.szt.ui.transaction.TransactionDetailActivity;
import com.solnenia.szt.ui.user.CertificateLoadingActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.CircleProgress;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.DrawableTextHelper;
import com.solnenia.szt.utils.FileUtils;
import com.solnenia.szt.utils.NetworkUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;

import java.io.File;

/**
 * 文件描述：我的页面
 */
public class MineFragment extends Fragment implements ServiceConnection{


    Unbinder unbinder;

    /**
     * Views injected by ButterKnife from fragment_mine. They exist only between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.head_main)
    RelativeLayout mHeadMain;
    @BindView(R.id.rela_title)
    RelativeLayout mRelaTitle;
    @BindView(R.id.head_image)
    ImageView mHeadImage;
    @BindView(R.id.username_text)
    TextView mUsernameText;
    @BindView(R.id.text_certificate_status)
    TextView mTextCertificateStatus;
    @BindView(R.id.text_wallet)
    TextView mTextWallet;
    @BindView(R.id.linear_wallet)
    LinearLayout mLinearWallet;
    @BindView(R.id.text_setting)
    TextView mTextSetting;
    @BindView(R.id.linear_setting)
    LinearLayout mLinearSetting;
    @BindView(R.id.text_connect)
    TextView mTextConnect;
    @BindView(R.id.linear_connect)
    LinearLayout mLinearConnect;
    @BindView(R.id.text_update)
    TextView mTextUpdate;
    @BindView(R.id.linear_update)
    LinearLayout mLinearUpdate;
    @BindView(R.id.text_record_history)
    TextView mTextRecordHistory;
    @BindView(R.id.linear_record_history)
    LinearLayout mLinearRecordHistory;
    @BindView(R.id.text_physical_record_history)
    TextView mTextPhysicalRecordHistory;
    @BindView(R.id.linear_physical_record_history)
    LinearLayout mLinearPhysicalRecordHistory;

    /**
     * Last status code read from the server. It is null until the first reply arrives. "00"
     * unlocks the gated screens, "01"/"02" mean verification is in progress, and "09" means it
     * failed.
     */
    private String verifiedStatus;//状态
    /**
     * Set in onServiceConnected. Cleared after stopSelf on success, cancel, failure or disconnect,
     * so a later callback does not stop the service a second time.
     */
    public DownloadService downloadService;
    /**
     * Taken from the version reply and also persisted through PrefsStore.
     */
    private String downloadUrl;
    /**
     * Created only in the download onStart callback, so updateProgress relies on onStart having
     * run first.
     */
    private CircleProgress progressView;
    /**
     * Colours for the download progress ring: text, secondary, track and primary, in field order.
     */
    private int darkColor = Color.parseColor("#2c2200");
    private int greenColor = Color.parseColor("#6bb849");
    private int grayColor = Color.parseColor("#CCCCCC");
    private int lightGreenColor = Color.parseColor("#9bb879");


    public MineFragment() {
    }

    /**
     * Runs after onCreateView has bound the views. It gives each menu entry a left icon that is
     * 45dip wide and high, and fills in the user name only when one is stored, so an empty name
     * leaves the layout's default text.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DrawableTextHelper.setDrawableLeft(getActivity(), R.drawable.icon_index_wallet, mTextWallet, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(getActivity(), R.drawable.icon_index_setting, mTextSetting, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(getActivity(), R.drawable.icon_index_lianxi, mTextConnect, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(getActivity(), R.drawable.icon_about_update, mTextUpdate, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(getActivity(), R.drawable.icon_record_history, mTextRecordHistory, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));
        DrawableTextHelper.setDrawableLeft(getActivity(), R.drawable.icon_physical_card_record, mTextPhysicalRecordHistory, (int) getResources().getDimension(R.dimen.dimen_45_dip), (int) getResources().getDimension(R.dimen.dimen_45_dip));

        if (!TextUtils.isEmpty(PrefsStore.getUserInfo().getUserName())) {
            mUsernameText.setText(NetworkUtils.formatText(PrefsStore.getUserInfo().getUserName()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding happens before onActivityCreated, so the fields used there are already set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending reply of both queries so no toast, status redraw or update dialog
        // appears while the page is paused. What 3, posted on a version-query error, has no case
        // in the handler.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page re-queries the status, so the status shown picks up changes made
        // in the certification screens opened from here.
        queryVerifiedStatus();
    }


    /**
     * 查询实名状态
     */
    private void queryVerifiedStatus() {
        // Builds the request from the stored user id. onSuccess goes through onVerifiedResult into
        // message what 0 with the response in its bundle, and onError becomes what 1 carrying the
        // error text.
        RequestUserVerifiedQuery query = new RequestUserVerifiedQuery();
        Log.i("tester", "query=" + PrefsStore.getUserInfo().getUserId());
        query.setUserId(PrefsStore.getUserInfo().getUserId());
        MyApplication.getInstance().getHttpService(getActivity()).queryUserVerified(query, new UserVerifiedQueryListener() {
            public void onVerifiedResult(ResponseUserVerifiedQuery userVerifiedQuery, String errMsg) {
                // The bundle key must match the one read in the handler's case 0.
                RunTouUIThreadUtils.messageHaveBundle(handler, 0,
                        "userVerifiedQuery", userVerifiedQuery, errMsg);
            }

            @Override
            public void onError(int status, String errMsg) {
                RunTouUIThreadUtils.messageNotHaveBundle(handler, 1, errMsg);
            }

            @Override
            public void onSuccess(ResponseUserVerifiedQuery result, String errMsg) {
                onVerifiedResult(result, errMsg);
            }

        });
    }

    /**
     * 更新下载界面进度条
     *
     * @param progress
     */
    private void updateProgress(int progress) {
        // Called on the UI thread from onProgress. The value is the integer the service reports.
        progressView.setValue(progress);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after onDestroyView finds the views unbound and is dropped.
            if (mTextCertificateStatus == null) {
                return;
            }
            switch (msg.what) {
                // An error leaves the last known status in place, redraws it and shows the
                // server's message as a warning toast.
                case 1:
                    // With no status held yet the stored one is kept.
                    if (verifiedStatus != null) {
                        PrefsStore.saveCertificateStatus(verifiedStatus);
                    }
                    updateCertificateStatus(verifiedStatus);
                    String errMsg = (String) msg.obj;
                    ToastUtils.showWarningToast(getActivity(), errMsg);
                    break;
                case 0:
                    ResponseUserVerifiedQuery userVerifiedQuery = (ResponseUserVerifiedQuery) msg.getData().getSerializable("userVerifiedQuery");
                    // A successful reply replaces the status both in memory and in PrefsStore
                    // before the header is redrawn.
                    verifiedStatus = userVerifiedQuery.getVerifiedStatus();
                    PrefsStore.saveCertificateStatus(verifiedStatus);
                    updateCertificateStatus(verifiedStatus);
                    break;
                case 2:
                    ResponseComnAppVersionQuery responseComnAppVersionQuery = (ResponseComnAppVersionQuery) msg.getData()
                            .getSerializable("responseComnAppVersionQuery");
                    // The URL is stored before the dialog is built, and the dialog body is the
                    // server's update text passed through formatText.
                    downloadUrl = responseComnAppVersionQuery.getDownLoadUrl();
                    PrefsStore.saveDownloadUrl(downloadUrl);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage(NetworkUtils.formatText(responseComnAppVersionQuery.getUpdateContext()));
                    builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 4 is passed to the host activity. The request does not
                            // wait for an answer: the service is bound and started just below,
                            // whatever the user decides.
                            if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        4);
                            }
                            dialog.dismiss();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), DownloadService.class);
                                    // This fragment is the ServiceConnection, so the binder
                                    // arrives in onServiceConnected. startService keeps the
                                    // service running apart from the binding until stopSelf is
                                    // called in a terminal callback.
                                    getActivity().bindService(intent, MineFragment.this, getActivity().BIND_AUTO_CREATE);
                                    getActivity().startService(intent);
                                }
                            });
                        }
                    });
                    // A forced update offers no refusal.
                    if (!responseComnAppVersionQuery.getIsUpdateForce()) {
                        builder.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    builder.show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes DownloadService's onBind returns its DownloadBinder.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
        downloadService = binder.getService();
        System.err.println("服务绑定成功");
        // Each UI change in these callbacks goes through runOnUiThread and is skipped when
        // getActivity is null, meaning the fragment is no longer attached.
        downloadService.setCallback(new DownloadCallback() {
            @Override
            public void onStart() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 加载布局
                        View view = View.inflate(getActivity(), R.layout.item_circleprogressbar, null);
                        progressView = view.findViewById(R.id.progressview1);
                        // The ring is styled with a stroke width of 25 and a text scale of 0.8
                        // before the dialog shows it.
                        progressView.setPrimaryColor(lightGreenColor).setTrackColor(grayColor).setSecondaryColor(greenColor).setTextColor(darkColor).setStrokeWidth(25).setTextScale(0.8f);

                        // 加载对应的对话框样式
                        DialogUtils.showDialog(getActivity(), view, false, false);
                    }
                });

                Log.d("LLL::", "下载服务启动");

            }

            @Override
            public void onProgress(final int progress) {
                // Each reported value is posted to the UI thread separately, so the ring follows
                // every update the service sends.
                Log.d("回调更新界面的进度条", progress + "");
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(progress);
                    }
                });
            }

            @Override
            public void onSuccess(String path) {
                // 下载完成后自动触发安装逻辑
                if (downloadService != null) {
                    // The service is stopped and forgotten before the attachment check, so it ends
                    // even when the page is gone.
                    downloadService.stopSelf();
                }
                downloadService = null;
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showWarningToast(getActivity(), "下载成功");
                        DialogUtils.dismissDialog();
                    }
                });
                AppUtil.printDebug("===>下载成功关闭服务");
                // Reached only while attached, because installApk needs getActivity for the
                // provider URI and for startActivity.
                installApk(path);
            }

            @Override
            public void onCancel() {
                // A cancel ends the service the same way as success, but nothing is installed and
                // no toast is shown.
                if (downloadService != null) {
                    downloadService.stopSelf();
                }
                downloadService = null;
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                    }
                });
                Log.d("LLL::", "停止服务下载");
            }

            @Override
            public void onFail(String errMsg) {
                // The failure text only goes to the debug log, and the user sees a fixed retry
                // message.
                if (downloadService != null) {
                    downloadService.stopSelf();
                }
                downloadService = null;
                AppUtil.printDebug("===>版本文件下载失败:" + errMsg);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showWarningToast(getActivity(), "下载失败,请重试");
                        DialogUtils.dismissDialog();
                    }
                });

            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The framework calls this when the service's connection is lost, not after a normal
        // unbind. The stop is guarded because a terminal callback may already have cleared the
        // reference.
        AppUtil.print("-->服务已断开");
        if (downloadService != null) {
            downloadService.stopSelf();
        }
        downloadService = null;
    }

    /**
     * Reset to 0 at the start of each installApk call.
     */
    private int count = 0;

    /**
     * 清空运营日志并安装下载好的APK
     *
     * @param filePath
     */
    public void installApk(String filePath) {
        // Any exception from the log deletion, the URI lookup or startActivity is caught below, so
        // a failed install leaves the page running.
        try {
            count = 0;
            File logFile = new File(String.valueOf(android.R.attr.path));
            FileUtils.deleteFile(logFile);
            AppUtil.printDebug("====>运营日志已清空");
            File file = new File(filePath);
            // If the downloaded file is absent, nothing is launched and no message is shown.
            if (file.exists()) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI that
                // replaces the file URI from Android 7.0 on.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = Uri.parse("file://" + file.toString());
                // The authority passed to getUriForFile must equal the one declared for the
                // FileProvider in the manifest, otherwise getUriForFile throws
                // IllegalArgumentException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0起file://不能交给别的应用，改由FileProvider授权读取
                    apkUri = FileProvider.getUriForFile(getActivity(), "com.zz.fileprovider", file);
                }
                // This MIME type is what makes the system route the intent to the package
                // installer.
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(installIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The wallet, header and both record entries share one gate. An empty status opens
     * CertificateLoadingActivity with "10", "00" opens the target screen, and any other code opens
     * CertificateLoadingActivity with that code. Settings and contact are always reachable.
     */
    @OnClick({R.id.rela_title, R.id.linear_wallet, R.id.linear_setting, R.id.linear_connect, R.id.linear_update, R.id.linear_record_history, R.id.linear_physical_record_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_title:
                //基本信息
                if (TextUtils.isEmpty(verifiedStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else if (verifiedStatus.equals("00")) {
                    ActivityNavigator.startActivity(getActivity(), SettingActivity.class, true);
                } else {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", verifiedStatus);
                    startActivity(intent);
                }
                break;
            case R.id.linear_wallet:
                //我的钱包
                if (TextUtils.isEmpty(verifiedStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else if (verifiedStatus.equals("00")) {
                    ActivityNavigator.startActivity(getActivity(), MyWalletActivity.class, true);
                } else {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", verifiedStatus);
                    startActivity(intent);
                }
                break;
            case R.id.linear_record_history:
                //交易记录
                if (TextUtils.isEmpty(verifiedStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else if (verifiedStatus.equals("00")) {
                    ActivityNavigator.startActivity(getActivity(), TransactionDetailActivity.class, true);
                } else {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", verifiedStatus);
                    startActivity(intent);
                }
                break;
            case R.id.linear_physical_record_history:
                //实体卡交易记录
                if (TextUtils.isEmpty(verifiedStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else if (verifiedStatus.equals("00")) {
                    ActivityNavigator.startActivity(getActivity(), com.solnenia.szt.ui.transaction.PhysicalCardTransactionActivity.class, true);
                } else {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", verifiedStatus);
                    startActivity(intent);
                }
                break;
            case R.id.linear_setting:
                //设置
                ActivityNavigator.startActivity(getActivity(), FixPassWordSettingActivity.class, true);
                break;
            case R.id.linear_connect:
                //联系我们
                ActivityNavigator.startActivity(getActivity(), AboutMeActivity.class, true);
                break;
            case R.id.linear_update:
                // App type "00" is sent with the user id. A reply becomes message what 2 and an
                // error becomes what 3, which the handler does not act on, so a failed check shows
                // nothing.
                RequestComnAppVersionQuery query = new RequestComnAppVersionQuery();
                query.setUserId(PrefsStore.getUserInfo().getUserId());
                query.setAppType("00");
                MyApplication.getInstance().getHttpService(getActivity()).queryAppVersion(query, new AppVersionQueryListener() {
                    public void onVersionResult(ResponseComnAppVersionQuery responseComnAppVersionQuery, String errMsg) {
                        // The bundle key must match the one read in the handler's case 2.
                        RunTouUIThreadUtils.messageHaveBundle(handler, 2,
                                "responseComnAppVersionQuery", responseComnAppVersionQuery, errMsg);
                    }

                    @Override
                    public void onError(int status, String errMsg) {
                        RunTouUIThreadUtils.messageNotHaveBundle(handler, 3, errMsg);
                    }

                    @Override
                    public void onSuccess(ResponseComnAppVersionQuery result, String errMsg) {
                        onVersionResult(result, errMsg);
                    }

                });

                break;
        }
    }


    /**
     * Reads the field verifiedStatus, which both callers also pass in. An empty value shows the
     * unverified text, "00", "01"/"02" and "09" each set their own text and image, and any other
     * non-empty code leaves both views as they were.
     */
    private void updateCertificateStatus(String status) {
        if (!TextUtils.isEmpty(verifiedStatus)) {
            if (verifiedStatus.equals("00")) {
                mTextCertificateStatus.setText("已实名");
                mHeadImage.setImageResource(R.drawable.certificate_success);
            } else if (verifiedStatus.equals("01") || verifiedStatus.equals("02")) {
                mTextCertificateStatus.setText("实名认证中");
                mHeadImage.setImageResource(R.drawable.certificate_loading);
            } else if (verifiedStatus.equals("09")) {
                mTextCertificateStatus.setText("实名失败，重新认证");
                mHeadImage.setImageResource(R.drawable.certificate_faile);
            }
        } else {
            mTextCertificateStatus.setText("未实名");
            mHeadImage.setImageResource(R.drawable.certificate_faile);
        }
        ((IndexActivity) getActivity()).mImageScanQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(verifiedStatus)) {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", "10");
                    startActivity(intent);
                } else if (verifiedStatus.equals("00")) {
                    ActivityNavigator.startActivity(getActivity(), MyWalletActivity.class, true);
                } else {
                    Intent intent = new Intent(getActivity(), CertificateLoadingActivity.class);
                    intent.putExtra("status", verifiedStatus);
                    startActivity(intent);
                }
            }
        });

    }
}
