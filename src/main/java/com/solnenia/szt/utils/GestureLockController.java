/*
 * A shared controller that wires a gesture-lock screen and reports the drawn path to a
 * GestureResultListener. Callers get it from getInstance, set the listener with setResultListener,
 * then call bindViews on the inflated layout; the listener must be set first, because the gesture
 * callbacks call it without a null check. bindViews finds the views and lets the user switch
 * between the gesture panel and the number-password panel. It also creates a GestureLockView whose
 * callback works in one of two modes. In validate mode each finished drawing is passed straight to
 * the listener. In setup mode a drawing must be at least four long and then drawn again
 * identically, tracked through isFirstSetup and firstGesture, before the path is passed on.
 */
package com.solnenia.szt.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnenia.szt.R;
import com.solnenia.szt.application.MyApplication;
import com.solnenia.szt.ui.twocode.gesture.widget.GestureCallback;
import com.solnenia.szt.ui.twocode.gesture.widget.GestureLockView;
import com.solnenia.szt.ui.twocode.gesture.widget.LockIndicator;

public class GestureLockController {

    private GestureLockView gestureView;

    private TextView titleView;

    private TextView cancelView;

    private TextView resetView;

    private TextView tipView;

    private LockIndicator lockIndicator;

    private FrameLayout gestureContainer;

    private String tempPath = null;

    /**
     * True until the first drawing that is long enough in setup mode; bindViews resets it, so
     * every binding starts at the first step.
     */
    private boolean isFirstSetup = true;

    /**
     * The path from the first accepted drawing, compared against each later drawing until one
     * matches.
     */
    private String firstGesture = null;

    private String tempCode = null;

    /**
     * These four animations are static, shared by the panel-switch click handlers, and reloaded by
     * getInstance.
     */
    private static Animation slideLeftToLeftAnim;

    private static Animation slideRightToLeftAnim;

    private static Animation slideLeftToRightAnim;

    private static Animation slideLeftToLeftInAnim;

    private RelativeLayout gestureLayout;

    private RelativeLayout numPassLayout;

    private TextView useGestureView;

    private TextView useNumPassView;

    private EditText passwordEdit;

    /**
     * Gets the final path. It is package-private and must be set before a gesture completes.
     */
    GestureResultListener resultListener;

    /**
     * Created lazily by the first getInstance call and reused, so view fields from an earlier
     * bindViews stay until the next binding replaces them.
     */
    private static GestureLockController instance;

    private GestureLockController() {
    }

    public static GestureLockController getInstance() {
        if (instance == null) {
            instance = new GestureLockController();
        }
        // Runs on every call, not only on first creation, so each caller gets freshly loaded
        // Animation objects from the application context.
        loadAnimations();
        return instance;
    }

    private boolean isLongEnough(String path) {
        // A null or empty path fails. A path of three characters fails, and one of four or more
        // passes.
        return !TextUtils.isEmpty(path) && path.length() >= 4;
    }

    private void updateIndicatorPath(String path) {
        lockIndicator.setPath(path);
    }

    private static void loadAnimations() {
        slideLeftToLeftAnim = AnimationUtils.loadAnimation(MyApplication.getInstance().getContext(),
                R.anim.slide_left_to_left);
        slideRightToLeftAnim = AnimationUtils.loadAnimation(MyApplication.getInstance().getContext(),
                R.anim.slide_right_to_left);
        slideLeftToRightAnim = AnimationUtils.loadAnimation(MyApplication.getInstance().getContext(),
                R.anim.slide_left_to_right);
        slideLeftToLeftInAnim = AnimationUtils.loadAnimation(MyApplication.getInstance().getContext(),
                R.anim.slide_left_to_left_in);
    }

    /**
     * isValidatePassword picks the validate or the setup flow; gesture is passed unchanged to
     * GestureLockView.
     */
    public void bindViews(View view, final boolean isValidatePassword, String gesture) {
        // 单例复用：每次绑定都从第一次绘制开始
        isFirstSetup = true;
        firstGesture = null;
        passwordEdit = (EditText) view.findViewById(R.id.edit_password);
        gestureLayout = (RelativeLayout) view.findViewById(R.id.rela_gesture);
        numPassLayout = (RelativeLayout) view.findViewById(R.id.rela_numPass);
        useGestureView = (TextView) view.findViewById(R.id.use_ges);
        useNumPassView = (TextView) view.findViewById(R.id.use_numPass);
        // Shows the gesture panel and hides the password panel, sliding the gesture panel in and
        // the password panel out to the right.
        useGestureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gestureLayout.setVisibility(View.VISIBLE);
                numPassLayout.setVisibility(View.GONE);
                gestureLayout.startAnimation(slideLeftToLeftInAnim);
                numPassLayout.startAnimation(slideLeftToRightAnim);
            }
        });
        // The reverse switch: hides the gesture panel and slides the password panel in from the
        // right.
        useNumPassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gestureLayout.setVisibility(View.GONE);
                numPassLayout.setVisibility(View.VISIBLE);
                gestureLayout.startAnimation(slideLeftToLeftAnim);
                numPassLayout.startAnimation(slideRightToLeftAnim);
            }
        });

        titleView = (TextView) view.findViewById(R.id.text_title);
        cancelView = (TextView) view.findViewById(R.id.text_cancel);
        resetView = (TextView) view.findViewById(R.id.text_reset);
        // Stays unclickable until a first drawing is accepted in setup mode.
        resetView.setClickable(false);
        lockIndicator = (LockIndicator) view.findViewById(R.id.lock_indicator);
        tipView = (TextView) view.findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) view.findViewById(R.id.gesture_container);
        // Built with the application context rather than the bound view's context.
        gestureView = new GestureLockView(MyApplication.getInstance().getContext(), isValidatePassword , gesture , new GestureCallback.GestureListener() {
            @Override
            public void onGestureStart() {

            }

            @Override
            public void onGestureChecked(String path) {
                // Clears the drawn line, then hands the checked path to the listener.
                gestureView.clearDrawLine(1000);
                resultListener.theGestureResult(path);
            }

            @Override
            public void onGestureCodeInput(String path) {
                // Validate mode skips the length check, closes the dialog through DialogUtils and
                // forwards the path as drawn.
                if (isValidatePassword) {
                    DialogUtils.dismissDialog();
                    resultListener.theGestureResult(path);
                } else {
                    // Too short: shows a red tip and clears the line; isFirstSetup is left
                    // unchanged, so the next drawing is still treated as the first.
                    if (!isLongEnough(path)) {
                        tipView.setText(Html.fromHtml("<font color='#c70c1e'>"+"最少链接4个点, 请重新输入"+"</font>"));
                        gestureView.clearDrawLine(0);
                    } else {
                        // First accepted drawing: remember it, show it on the indicator and enable
                        // the reset text.
                        if (isFirstSetup) {
                            firstGesture = path;
                            updateIndicatorPath(path);
                            gestureView.clearDrawLine(0);
                            resetView.setClickable(true);
                            resetView.setText("重新设置");
                        } else {
                            // Confirmation matches, for example "01234" drawn twice: show a toast,
                            // pass the path to the listener, clear the line and close the dialog.
                            if (path.equals(firstGesture)) {
                                Toast.makeText(MyApplication.getInstance().getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                                MyApplication.getInstance().getContext().getSharedPreferences("gesturename", Context.MODE_PRIVATE);
                                resultListener.theGestureResult(path);
                                gestureView.clearDrawLine(0);
                                DialogUtils.dismissDialog();
                            } else {
                                // Mismatch: the tip shakes and firstGesture is kept, so the next
                                // drawing is again compared with the first one.
                                tipView.setText(Html.fromHtml("<font color='#c70c1e'>"+"与上一次绘制不一致，请重新绘制"+"</font>"));
                                Animation shakeAnim = AnimationUtils.loadAnimation(MyApplication.getInstance().getContext(), R.anim.shake);
                                tipView.startAnimation(shakeAnim);
                                gestureView.clearDrawLine(1300);
                            }
                        }
                        // Set after every drawing that is long enough. A mismatch therefore stays
                        // in the confirmation step and does not go back to the first step.
                        isFirstSetup = false;
                    }
                }
            }
        });
        // Attaches the new lock view to the container from this layout.
        gestureView.setParentView(gestureContainer);

        // Empties the indicator so it shows no path from an earlier binding.
        updateIndicatorPath("");
    }

    public void setResultListener(GestureResultListener listener){
        this.resultListener = listener;
    }

    /**
     * Gets the path that finished validation, or the confirmed path from setup.
     */
    public interface GestureResultListener {
        void theGestureResult(String result);
    }
}
