package com.solnenia.szt.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.seltarel.cloudservice.json.JsonResponseModel;
import com.seltarel.cloudservice.listener.NetWorkListener;
import com.solnenia.szt.R;
import com.solnenia.szt.api.ApiClient;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.listener.JsonResponseListener;
import com.solnenia.szt.listener.UserInfoReplyListener;
import com.solnenia.szt.listener.UserRegisteredListener;
import com.solnenia.szt.model.request.RequestCloudComnSmsSend;
import com.solnenia.szt.model.request.RequestUserLogin;
import com.solnenia.szt.model.request.RequestUserRegistered;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserRegistered;
import com.solnenia.szt.ui.downloadservice.DownloadService;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.ui.user.GaodeSearchBranchActivity;
import com.solnenia.szt.ui.user.GaodeSearchToiletActivity;
import com.solnenia.szt.ui.user.IntelligentActivity;
import com.solnenia.szt.ui.user.IntelligentWebActivity;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import gateway.GatewayServer;
import gateway.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bus lines, the branch and toilet maps and the app update, each started from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** One reply; it arrives on the gateway's worker thread. */
    static class Reply<T> implements NetWorkListener<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T data;

        public void onSuccess(T data, String msg) {
            this.data = data;
            done.countDown();
        }

        public void onError(int code, String msg) {
            done.countDown();
        }

        T await() throws InterruptedException {
            assertTrue("no reply", done.await(20, TimeUnit.SECONDS));
            return data;
        }
    }

    static class Sms extends Reply<JsonResponseModel> implements JsonResponseListener {}
    static class Registered extends Reply<ResponseUserRegistered> implements UserRegisteredListener {}
    static class Login extends Reply<ResponseUserInfo> implements UserInfoReplyListener {}

    private final Application app = RuntimeEnvironment.getApplication();

    /** A new user registered and logged in through the app's ApiClient, kept as the login screen keeps it. */
    @Before
    public void signIn() throws Exception {
        GatewayServer.start();
        ApiClient api = MyApplication.getInstance().getHttpService(app);
        String mobile = String.format("137%08d", new Random().nextInt(100000000));
        RequestCloudComnSmsSend sms = new RequestCloudComnSmsSend();
        sms.setMobile(mobile);
        sms.setSmsType("0000");
        Sms sent = new Sms();
        api.sendSms(sms, sent);
        sent.await();
        RequestUserRegistered reg = new RequestUserRegistered();
        reg.setSmsType("0000");
        reg.setMobile(mobile);
        reg.setUserPwsd(SignUtils.md5Hex("pass1234"));
        reg.setVerficationCode(Users.smsCode(mobile, "0000"));
        reg.setUserType("0");
        reg.setEntryType("MD5");
        Registered registered = new Registered();
        api.registerUser(reg, registered);
        registered.await();
        RequestUserLogin login = new RequestUserLogin();
        login.setLoginType("0");
        login.setMobile(mobile);
        login.setUserPwsd(SignUtils.md5Hex("pass1234"));
        login.setPwsdType("0");
        login.setEntryType("MD5");
        login.setUserType("00");
        login.setCertNo("");
        login.setCertType("0000");
        Login in = new Login();
        api.userLogin(login, in);
        PrefsStore.saveUserInfo(in.await());
    }

    /** Runs the main looper until the condition holds; replies come in on other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < until);
            Thread.sleep(20);
        }
    }

    @Test
    public void typingALineNumberListsItsLinesAndARowOpensTheBusPage() throws Exception {
        IntelligentActivity screen = Robolectric.buildActivity(IntelligentActivity.class).setup().get();
        EditText search = (EditText) screen.findViewById(R.id.edittexr_search);
        ListView list = (ListView) screen.findViewById(R.id.listview);

        search.setText("1");
        idleUntil(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.text_line_num)).getText().toString());
        }
        assertEquals("[1, 1, 10, 10, 102, 102, 12, 12]", numbers.toString());
        assertEquals("(10路) : 南湖公园-北客运站", ((TextView) list.getChildAt(3).findViewById(R.id.text_line_name)).getText().toString());

        list.getChildAt(3).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntelligentWebActivity.class.getName(), opened.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(IntelligentWebActivity.class, opened).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webview);
        assertEquals(GatewayServer.BASE + "/sztService/bus?lineNo=10&upDown=1", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.toolbar).getVisibility());

        search.setText("9");
        idleUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void aFixCentresEachMapAndTheNearestPlacesNearItBecomeMarkers() throws Exception {
        MapsInitializer.setNetworkEnable(false); // map2d's tiles and key check live on other hosts
        // the fix is at the railway-station branch / the park toilet; the stand-in lists nearest first
        assertEquals("[(30.4987,105.5512), (30.51285,105.57902), (30.5241,105.5934), (30.5402,105.6215)]",
                placesShown(GaodeSearchBranchActivity.class, 30.4987, 105.5512, 4));
        assertEquals("[(30.4931,105.5608), (30.5102,105.5754), (30.5246,105.5931)]",
                placesShown(GaodeSearchToiletActivity.class, 30.4931, 105.5608, 3));
    }

    /** Opens the map screen, lets its first frame load the map, delivers a fix there and returns the places marked. */
    private String placesShown(Class<? extends Activity> screenClass, double latitude, double longitude, int count) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass, new Intent(app, screenClass)).setup().get();
        AMap map = ((MapView) screen.findViewById(R.id.map_image_marker)).getMap();
        View window = screen.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the centre pin", 1, map.getMapScreenMarkers().size());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idleUntil(() -> map.getCameraPosition().zoom == 15);
        assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-5);
        assertEquals(longitude, map.getCameraPosition().target.longitude, 1e-5);

        map.moveCamera(CameraUpdateFactory.zoomTo(11)); // every place on screen
        idleUntil(() -> map.getMapScreenMarkers().size() == 1 + count);
        StringBuilder places = new StringBuilder();
        for (Marker m : map.getMapScreenMarkers().subList(1, 1 + count)) {
            LatLng p = m.getPosition();
            places.append(places.length() == 0 ? "[" : ", ").append('(').append(p.latitude).append(',').append(p.longitude).append(')');
        }
        return places.append(']').toString();
    }

    @Test
    public void updateFromMineDownloadsThePackageWithProgressAndAsksToInstallIt() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "szt.apk");
        updateSignedWith(app.getPackageName(), saved);
        acceptUpdate(null);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + saved, install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipFile zip = new ZipFile(saved)) {
            assertTrue(zip.getEntry("assets/version.txt") != null);
        }
        idleUntil(() -> "下载成功".equals(toastText()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        Canvas ring = new Canvas();
        progress.findViewById(R.id.progressview1).draw(ring);
        assertEquals("100%", shadowOf(ring).getDrawnTextEvent(0).text);
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aFailedDownloadShowsItsToastAndAForeignPackageIsNotInstalled() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "szt.apk");
        acceptUpdate(GatewayServer.BASE + "/sztService/download/szt-1.0.0.apk"); // no longer on the server
        idleUntil(() -> "下载失败,请重试".equals(toastText()));
        assertFalse(saved.exists());

        updateSignedWith("com.example.other", saved);
        acceptUpdate(null);
        idleUntil(() -> "下载成功".equals(toastText()));
        assertFalse(saved.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The host parses no archives: what the downloaded file holds is told to its package manager. */
    private void updateSignedWith(String packageName, File saved) {
        Signature key = new Signature("0a0b0c");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo update = new PackageInfo();
        update.packageName = packageName;
        update.signatures = new Signature[]{key};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(saved.getPath(), update);
    }

    /** Mine's update row, the update dialog's "立即更新", and the download service Android would run. */
    private void acceptUpdate(String staleAddress) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE); // as installed: targetSdk 25
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        index.findViewById(R.id.rela_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        index.findViewById(R.id.linear_update).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化充值流程", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        if (staleAddress != null) {
            PrefsStore.saveDownloadUrl(staleAddress);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
    }

    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
