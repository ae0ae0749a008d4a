/*
 * Walks a signed-in user through CertificateActivity: picking an ID photo from the album, filling
 * in the form, having a wrong ID check character refused, then submitting valid details. pickPhoto
 * answers the album request with a file in the cache directory, served by a content provider
 * registered for the media authority. After submission, the test opens the loading screen from the
 * started intent and asks the gateway directly for the user's verification status, expecting it to
 * be verified. Finally it follows the loading screen's button to IndexActivity.
 */
package com.solnenia.szt.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.ScreenTestSupport;
import com.solnenia.szt.listener.UserVerifiedQueryListener;
import com.solnenia.szt.model.request.RequestUserVerifiedQuery;
import com.solnenia.szt.model.response.ResponseUserInfo;
import com.solnenia.szt.model.response.ResponseUserVerifiedQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.solnenia.szt.ScreenTestSupport.idleUntil;
import static com.solnenia.szt.ScreenTestSupport.tap;
import static com.solnenia.szt.ScreenTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {

    /** The user picks a photo from the album; the album answers with a media row holding the file's path. */
    private static void pickPhoto(CertificateActivity screen) throws Exception {
        tap(screen.findViewById(R.id.upload_pic));
        // The photo dialog's album row is found by its take_pic id and identified by its text.
        TextView album = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.take_pic);
        assertEquals("从相册选择", album.getText().toString());
        tap(album);
        // The album is launched for a result; the captured intent is handed back below together
        // with the pick.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        final File photo = new File(screen.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(ScreenTestSupport.jpeg());
        }
        // Every query to the media authority gets one row whose single value is the photo's path,
        // whatever the URI, so the screen can turn the picked content URI into the file path.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor row = new MatrixCursor(columns);
                row.addRow(new Object[]{photo.getPath()});
                return row;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A RESULT_OK with the content URI as its data is what the screen receives as a completed
        // pick.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void badIdIsRefusedThenPhotoAndDetailsAreSubmittedAndApproved() throws Exception {
        ResponseUserInfo user = ScreenTestSupport.signIn();
        // Read permission is granted so the screen may open the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CertificateActivity screen = Robolectric.setupActivity(CertificateActivity.class);
        pickPhoto(screen);
        type(screen, R.id.edit_name, "李小龙");
        type(screen, R.id.edit_payCode, "246810");
        tap(screen.findViewById(R.id.rb_man));

        String certNo = ScreenTestSupport.newCertNo();
        // Keeps the first 17 characters and swaps the final check character for one that cannot
        // match: '1' becomes '2', and anything else becomes '1'.
        String wrongCheck = certNo.substring(0, 17) + (certNo.charAt(17) == '1' ? '2' : '1');
        type(screen, R.id.edit_certificate_code, wrongCheck);
        tap(screen.findViewById(R.id.btn_commit));
        assertEquals("身份证号码不规范", toastText());
        // The refusal leaves the screen open for correction.
        assertFalse(screen.isFinishing());

        type(screen, R.id.edit_certificate_code, certNo);
        tap(screen.findViewById(R.id.btn_commit));
        idleUntil(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CertificateLoadingActivity.class.getName(), next.getComponent().getClassName());
        // The loading screen is built from the very intent the form started, so it shows what the
        // submission passed to it.
        CertificateLoadingActivity loading = Robolectric.buildActivity(CertificateLoadingActivity.class, next).setup().get();
        assertEquals("实名认证已经提交，请耐心等待", ((TextView) loading.findViewById(R.id.text_success)).getText().toString());

        // the stand-in decided on what the screen sent: the photo decoded, the ID number passed
        final ResponseUserVerifiedQuery[] status = new ResponseUserVerifiedQuery[1];
        final CountDownLatch done = new CountDownLatch(1);
        RequestUserVerifiedQuery query = new RequestUserVerifiedQuery();
        query.setUserId(user.getUserId());
        ScreenTestSupport.api().queryUserVerified(query, new UserVerifiedQueryListener() {
            public void onSuccess(ResponseUserVerifiedQuery result, String msg) {
                status[0] = result;
                done.countDown();
            }

            // Both callbacks release the latch, so the wait also ends on an error; in that case
            // status[0] stays null.
            public void onError(int code, String msg) {
                done.countDown();
            }
        });
        // The latch waits up to 20 seconds for either callback.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // "00" is the verified status.
        assertEquals("00", status[0].getVerifiedStatus());

        tap(loading.findViewById(R.id.btn_goindex));
        assertEquals("com.solnenia.szt.ui.main.IndexActivity",
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }
}
