/*
 * Draws a 3x3 pad of nodes and records the nodes a finger passes over, in order, as a string of
 * node characters. onTouchEvent resets the path on each new touch, extends it through hitNode
 * while the finger moves, and reports it to the listener on release. onDraw repaints the nodes,
 * the joining lines and a line to the finger, all from the same path. clearDrawLine lets the
 * caller wipe the pad after a delay, and a new touch cancels a wipe that is still pending.
 */
package com.solnenia.szt.ui.twocode.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 3x3 手势密码面板。绘制路径为节点编号串（'1'~'9'）。
 * 设置模式：抬手时把路径交给 onGestureCodeInput；
 * 验证模式（isVerify 且给出了手势）：一致时调 onGestureChecked，否则同样交给 onGestureCodeInput。
 */
public class GestureLockView extends View {
    private final boolean isVerify;
    private final String gesture;
    private final GestureCallback.GestureListener listener;
    /**
     * Visited nodes in order, each at most once. touch handling, onDraw and clearRunnable all read
     * or reset this same builder.
     */
    private final StringBuilder path = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Position of the latest touch event. onDraw uses it for the line from the last node to the
     * finger while drawing is true.
     */
    private float touchX;
    private float touchY;
    private boolean drawing;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            path.setLength(0);
            invalidate();
        }
    };

    public GestureLockView(Context context, boolean isVerify, String gesture, GestureCallback.GestureListener listener) {
        super(context);
        this.isVerify = isVerify;
        this.gesture = gesture;
        this.listener = listener;
    }

    /**
     * Fills the given container with the pad.
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Clears the drawn path after delayMillis.
     */
    public void clearDrawLine(long delayMillis) {
        // Removing first keeps only the newest delay pending, so repeated calls clear the pad
        // once.
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delayMillis);
    }

    /**
     * Nodes fill a square of side min(width, height) anchored at the top-left. For example, a
     * 300x450 view gives a cell of 100.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float nodeX(int i) {
        // Indexes 0 to 8 run row by row. In a 300-wide pad, index 4 (node '5') is centred at (150,
        // 150).
        return cell() * (i % 3) + cell() / 2;
    }

    private float nodeY(int i) {
        return cell() * (i / 3) + cell() / 2;
    }

    /**
     * Adds the node under (x, y) to the path if it is not in it yet.
     */
    private void hitNode(float x, float y) {
        // The hit radius is a third of a cell, which is under half a cell, so the circles never
        // overlap and one point matches at most one node. A fast swipe that never enters a node's
        // circle leaves that node out.
        float radius = cell() / 3;
        for (int i = 0; i < 9; i++) {
            char node = (char) ('1' + i);
            if (Math.hypot(x - nodeX(i), y - nodeY(i)) < radius && path.indexOf(String.valueOf(node)) < 0) {
                path.append(node);
                listener.onPathChanged(path.toString());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a pending clear keeps it from wiping the new path partway through the
                // gesture.
                removeCallbacks(clearRunnable);
                path.setLength(0);
                drawing = true;
                listener.onGestureStart();
                hitNode(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                hitNode(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                String result = path.toString();
                // A null or empty gesture never matches, so in that case the path always goes to
                // onGestureCodeInput, empty paths included.
                if (isVerify && gesture != null && gesture.length() > 0 && gesture.equals(result)) {
                    listener.onGestureChecked(result);
                } else {
                    listener.onGestureCodeInput(result);
                }
                break;
        }
        invalidate();
        // Returning true claims the gesture, so its MOVE and UP events keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn nodes are half the hit radius, and their stroke is a third of the drawn radius.
        float radius = cell() / 6;
        paint.setStrokeWidth(radius / 3);
        for (int i = 0; i < 9; i++) {
            boolean on = path.indexOf(String.valueOf((char) ('1' + i))) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xff2196f3 : 0xff9e9e9e);
            canvas.drawCircle(nodeX(i), nodeY(i), radius, paint);
        }
        paint.setColor(0xff2196f3);
        for (int k = 1; k < path.length(); k++) {
            // Subtracting '1' turns a node character back into its index. Each consecutive pair in
            // the path is joined by a line.
            int from = path.charAt(k - 1) - '1';
            int to = path.charAt(k) - '1';
            canvas.drawLine(nodeX(from), nodeY(from), nodeX(to), nodeY(to), paint);
        }
        if (drawing && path.length() > 0) {
            int last = path.charAt(path.length() - 1) - '1';
            canvas.drawLine(nodeX(last), nodeY(last), touchX, touchY, paint);
        }
    }
}
