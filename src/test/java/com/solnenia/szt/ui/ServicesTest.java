/*
 * Drives the bus-line search, the branch and toilet map screens and the app update flow under
 * Robolectric. Each test builds its screen, feeds it input and polls with idleUntil until the
 * screen's asynchronous replies land. signIn before each test and settle after it bracket every
 * test, so all the queries a screen fires are answered before the next test starts. The two map
 * tests share mapWithFix, which forces a first draw so the MapView loads its map before a
 * simulated GPS fix arrives. The update tests share updateSignedWith, which tells the package
 * manager what the downloaded archive holds, and acceptUpdate, which walks Mine's update row into
 * a hand-started DownloadService.
 */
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
import com.seltarel.network.Gateway;
import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport;
import com.solnenia.szt.ui.downloadservice.DownloadService;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.ui.user.GaodeSearchBranchActivity;
import com.solnenia.szt.ui.user.GaodeSearchToiletActivity;
import com.solnenia.szt.ui.user.IntelligentActivity;
import com.solnenia.szt.ui.user.IntelligentWebActivity;
import com.solnenia.szt.utils.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import gateway.GatewayServer;

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static com.solnenia.szt.ScreenTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bus lines, the branch and toilet maps and the app update, each started from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Robolectric's application for the current test, used for string resources, system services
     * and the shadowOf(app) checks on started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Each test starts from whatever signed-in state ScreenTestSupport.signIn sets up.
        ScreenTestSupport.signIn();
    }

    /** Every screen's queries are answered before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        ScreenTestSupport.settle();
    }

    @Test
    public void typingALineNumberListsItsLinesAndARowOpensTheBusPage() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist and its
        // listeners are attached before any text is typed.
        IntelligentActivity screen = Robolectric.buildActivity(IntelligentActivity.class).setup().get();
        EditText search = (EditText) screen.findViewById(R.id.edittexr_search);
        ListView list = (ListView) screen.findViewById(R.id.listview);

        search.setText("1");
        // The list has no adapter until the search for "1" is answered, so reading rows before
        // this wait would see none.
        idleUntil(() -> list.getAdapter() != null);
        // On the host a ListView lays out no rows by itself; populateItems makes Robolectric
        // create a child view for each adapter item, so getChildAt can read them.
        shadowOf(list).populateItems();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.text_line_num)).getText().toString());
        }
        // Every number appears twice, and numbers that only begin with the typed "1" are listed
        // too, so index 3 is the second "10" entry.
        assertEquals("[1, 1, 10, 10, 102, 102, 12, 12]", numbers.toString());
        assertEquals("(10路) : 南湖公园-北客运站", ((TextView) list.getChildAt(3).findViewById(R.id.text_line_name)).getText().toString());

        tap(list.getChildAt(3));
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntelligentWebActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the captured intent is
        // replayed into a fresh IntelligentWebActivity; the page it loads depends only on what
        // that intent carries.
        Activity web = Robolectric.buildActivity(IntelligentWebActivity.class, opened).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webview);
        // The WebView shadow records the URL instead of fetching it, so this checks the line
        // number and direction built from the tapped row.
        assertEquals(GatewayServer.BASE + "/sztService/bus?lineNo=10&upDown=1", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.toolbar).getVisibility());

        // Typing "9" and then "99" before the first reply arrives sends two searches; the list
        // must end up empty and no dialog they opened may stay showing, whichever reply comes
        // last.
        search.setText("9");
        search.append("9"); // the second character before the first reply
        idleUntil(() -> list.getAdapter().getCount() == 0);
        // settle is called here directly, so both outstanding searches are answered before the
        // dialogs are checked and not only after the test.
        settle();
        // getShownDialogs lists every dialog shown during the test, dismissed ones included, so
        // each one must be closed by now.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void aFixCentresEachMapAndTheNearestPlacesBecomeMarkers() throws Exception {
        MapsInitializer.setNetworkEnable(false); // map2d's tiles and key check live on other hosts
        // the screens ask from their own fixed position (30.51094,105.57615 / 30.50598,105.58160); the stand-in lists nearest first
        assertEquals("[(30.51285,105.57902), (30.5241,105.5934), (30.4987,105.5512), (30.5402,105.6215)]",
                placesShown(GaodeSearchBranchActivity.class, 30.4987, 105.5512, 4));
        // placesShown waits for exactly the pin plus this count of markers, so a different number
        // of places never satisfies its wait.
        assertEquals("[(30.5102,105.5754), (30.5246,105.5931), (30.4931,105.5608)]",
                placesShown(GaodeSearchToiletActivity.class, 30.4931, 105.5608, 3));

        // with the network down the query fails and says so; the next camera stop asks again
        Gateway gateway = ScreenTestSupport.api().getGateway();
        // Pointing the gateway at port 1 on the loopback address makes its next request fail to
        // connect; the toast then shows the app's network error with its code.
        gateway.setUrl("http://127.0.0.1:1/sztService/gateway");
        // mapWithFix has already delivered the fix, so the failing place query is the one that fix
        // triggers.
        AMap map = mapWithFix(GaodeSearchToiletActivity.class, 30.4931, 105.5608);
        idleUntil(() -> "网络访问异常,请确认网络连接正常(112)".equals(toastText()));
        // The configured gateway URL is restored from resources before the zoom change, so the
        // query made at the next camera stop succeeds and the marker count reaches the pin plus
        // three toilets.
        gateway.setUrl(app.getString(R.string.gateway_url));
        map.moveCamera(CameraUpdateFactory.zoomTo(11));
        idleUntil(() -> map.getMapScreenMarkers().size() == 1 + 3);
    }

    /** Opens the map screen, lets its first frame load the map, delivers a fix there and returns the places marked. */
    private String placesShown(Class<? extends Activity> screenClass, double latitude, double longitude, int count) throws Exception {
        AMap map = mapWithFix(screenClass, latitude, longitude);
        // The screen zooms to 15 when it moves the camera onto the fix; waiting for that zoom
        // shows the fix was handled before its target is compared.
        idleUntil(() -> map.getCameraPosition().zoom == 15);
        // A tolerance of 1e-5 degrees absorbs floating-point rounding in the camera target while
        // still matching five-decimal coordinates.
        assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-5);
        assertEquals(longitude, map.getCameraPosition().target.longitude, 1e-5);

        map.moveCamera(CameraUpdateFactory.zoomTo(11)); // every place on screen
        // Marker 0 is the centre pin placed when the map loaded, so the places are the count
        // markers after it; the subList below relies on the pin staying first.
        idleUntil(() -> map.getMapScreenMarkers().size() == 1 + count);
        StringBuilder places = new StringBuilder();
        for (Marker m : map.getMapScreenMarkers().subList(1, 1 + count)) {
            LatLng p = m.getPosition();
            // An empty builder marks the first entry, which opens with "[" instead of ", "; with
            // count 0 the loop never runs and the result is just "]".
            places.append(places.length() == 0 ? "[" : ", ").append('(').append(p.latitude).append(',').append(p.longitude).append(')');
        }
        return places.append(']').toString();
    }

    /** Opens the map screen, lets its first frame load the map with its centre pin, and delivers a fix there. */
    private AMap mapWithFix(Class<? extends Activity> screenClass, double latitude, double longitude) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass, new Intent(app, screenClass)).setup().get();
        AMap map = ((MapView) screen.findViewById(R.id.map_image_marker)).getMap();
        View window = screen.getWindow().getDecorView();
        // Drawing the decor view into an off-screen bitmap gives the MapView its first frame,
        // which is when the map loads and the centre pin is added.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // Idling the main looper runs the callbacks posted during that draw before the pin count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the centre pin", 1, map.getMapScreenMarkers().size());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the location listeners the screen registered with the
        // LocationManager during setup.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return map;
    }

    @Test
    public void updateFromMineDownloadsThePackageWithProgressAndAsksToInstallIt() throws Exception {
        // The download is expected as szt.apk at the root of external storage; the same path is
        // given to the package manager and later opened as a zip.
        File saved = new File(Environment.getExternalStorageDirectory(), "szt.apk");
        // The archive is declared as this app's own package, signed like the installed app, which
        // is the case the flow goes on to install.
        updateSignedWith(app.getPackageName(), saved);
        // null leaves the stored download address as the update flow sets it.
        acceptUpdate(null);
        // the service starts the installer, and Mine's callback starts it again, in either order
        List<Intent> started = new ArrayList<>();
        // Intents are drained in a loop because the two installer launches come from different
        // places; the wait ends once both are collected.
        idleUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return started.size() == 2;
        });
        for (Intent install : started) {
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("content://com.zz.fileprovider/external_root/szt.apk", install.getDataString()); // no file:// past Android 7
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals("application/vnd.android.package-archive", install.getType());
        }
        // Opening the saved file as a zip and finding assets/version.txt shows real archive bytes
        // were written, not an empty or cut-off file.
        try (ZipFile zip = new ZipFile(saved)) {
            assertTrue(zip.getEntry("assets/version.txt") != null);
        }
        idleUntil(() -> "下载成功".equals(toastText()));
        // The latest dialog is the download progress dialog; it must be closed after success, yet
        // its ring still draws the final percentage.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // A bare Canvas is enough because Robolectric's canvas shadow records text draws instead
        // of rendering them.
        Canvas ring = new Canvas();
        progress.findViewById(R.id.progressview1).draw(ring);
        assertEquals("100%", shadowOf(ring).getDrawnTextEvent(0).text);
        // No notification is left posted once the download has finished.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aFailedDownloadShowsItsToastAndAForeignPackageIsNotInstalled() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "szt.apk");
        acceptUpdate(GatewayServer.BASE + "/sztService/download/szt-1.0.0.apk"); // no longer on the server
        idleUntil(() -> "下载失败,请重试".equals(toastText()));
        // The failed download leaves no file at the saved path.
        assertFalse(saved.exists());

        // The second attempt downloads an archive declared as another package, signed with the
        // same key as the installed app.
        updateSignedWith("com.example.other", saved);
        acceptUpdate(null);
        idleUntil(() -> "下载成功".equals(toastText()));
        // The success toast still appears, but the file is deleted and no installer is started
        // because the package name differs.
        assertFalse(saved.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The host parses no archives: what the downloaded file holds is told to its package manager. */
    private void updateSignedWith(String packageName, File saved) {
        // The same signature is set on both the installed app and the archive, so between the two
        // tests only the package name differs.
        Signature key = new Signature("0a0b0c");
        // getInternalMutablePackageInfo edits the installed app's own entry, so the app reads this
        // signature when it inspects itself.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo update = new PackageInfo();
        update.packageName = packageName;
        update.signatures = new Signature[]{key};
        // setPackageArchiveInfo makes getPackageArchiveInfo on this path return the info above,
        // without the host parsing the file.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(saved.getPath(), update);
    }

    /** Mine's update row, the update dialog's "立即更新", and the download service Android would run. */
    private void acceptUpdate(String staleAddress) throws Exception {
        // Reports external storage as mounted, so the flow sees a usable place to save the
        // download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE); // as installed: targetSdk 25
        // rela_mine switches IndexActivity to its Mine tab, and linear_update is the update row on
        // that tab.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Robolectric does not start services when asked to bind, so the service is created by
        // hand and its binder registered for the DownloadService component; a bind from the app
        // then connects to this instance.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        tap(index.findViewById(R.id.rela_mine));
        tap(index.findViewById(R.id.linear_update));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The update dialog must show the release notes as two numbered lines.
        assertEquals("1. 修复已知问题\n2. 优化充值流程", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The stale address is saved after the dialog appears but before "立即更新" is pressed, so it
        // replaces whatever address the update check stored and the download uses it.
        if (staleAddress != null) {
            PrefsStore.saveDownloadUrl(staleAddress);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click, which includes the startService call read
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService returns the intent the app passed to startService; onStartCommand
        // is called with it by hand, with flags 0 and start id 1, because Robolectric does not run
        // started services.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
    }
}
