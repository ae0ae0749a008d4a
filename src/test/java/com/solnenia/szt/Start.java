/*
 * Drives the app from its launch intent through up to five screens under Robolectric and writes a
 * PNG of each one. Each pass builds the activity named by the current intent, runs the main
 * looper, captures the window, jumps any visible view pager to its last page, runs the looper
 * again and takes the next intent that activity started. The loop ends when no activity was
 * started or five screens have been saved.
 */
package com.solnenia.szt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import gateway.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity on Robolectric with the gateway stand-in running, goes
 * through the splash as a user does (to the last intro page), follows each screen it opens, and saves a PNG of
 * each under target/screens/. Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Started before the first activity is built, so calls made while screens set up can reach
        // it.
        GatewayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int shown = 0; intent != null && shown < 5; shown++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // One second of simulated main-looper time lets posted work finish before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(activity, shown);
            ViewPager pager = activity.findViewById(R.id.viewpager);
            if (pager != null && pager.getVisibility() == View.VISIBLE) {
                // Setting the last page, for example item 2 of a three-page adapter, replaces the
                // swipes a user would make.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity consumes the intent or yields null, and null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, int shown) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pass index prefix keeps the files in visit order and apart when one class is shown
        // twice.
        File file = new File("target/screens/" + shown + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shown: " + file);
    }
}
