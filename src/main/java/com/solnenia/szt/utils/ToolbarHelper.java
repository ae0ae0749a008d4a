/*
 * Toolbar setup helpers for activities whose layout has a Toolbar with id toolbar; each looks that
 * toolbar up in the activity and will fail if it is missing. Every navigation click calls goBack,
 * which sends a synthetic Back key press instead of finishing the activity directly. The
 * activity's normal back handling therefore runs. setRightButton and setRightText also attach a
 * click listener to a child view of the toolbar. In all three setters, id is the resource for the
 * navigation icon, not for the right-side view.
 */
package com.solnenia.szt.utils;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnenia.szt.R;

public class ToolbarHelper {
    public static void goBack(){
        // The key press is sent from a new thread because Instrumentation's synchronous key
        // sending cannot be called from the main thread. Exceptions from sending the key are
        // caught and ignored.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                }
            }
        }.start();
    }
    public static void setNavigationBack(Activity activity , int id){
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(id);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }
    public static void setRightButton(Activity activity , View.OnClickListener listener , int id){
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toolbar must contain a view with id btnRight, or the next line fails on a null view.
        ImageView rightImageBtn = (ImageView) toolbar.findViewById(R.id.btnRight);
        ViewGroup.LayoutParams params = rightImageBtn.getLayoutParams();
        rightImageBtn.setLayoutParams(params);
        rightImageBtn.setOnClickListener(listener);

        toolbar.setNavigationIcon(id);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }
    public static void setRightText(Activity activity , View.OnClickListener listener , int id){
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toolbar must contain a TextView with id nickname_next, which gets the click listener
        // here.
        TextView rightTextBtn = (TextView) toolbar.findViewById(R.id.nickname_next);
        ViewGroup.LayoutParams params = rightTextBtn.getLayoutParams();
        rightTextBtn.setLayoutParams(params);
        rightTextBtn.setOnClickListener(listener);
        toolbar.setNavigationIcon(id);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }
}
