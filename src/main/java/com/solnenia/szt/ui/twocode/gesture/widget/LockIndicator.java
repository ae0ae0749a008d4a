/*
 * Paints a 3x3 grid of dots, filling the dots whose characters '1' to '9' appear in path and
 * outlining the rest. It mirrors which nodes a gesture used, but not their order.
 */
package com.solnenia.szt.ui.twocode.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 3x3 小圆点指示器，点亮 path 中的节点
 */
public class LockIndicator extends View {
    private String path = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // null is stored as an empty path, which leaves every dot outlined.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        // A dot's radius is a quarter of a cell, bigger relative to its grid than the pad's sixth.
        float radius = cell / 4;
        for (int i = 0; i < 9; i++) {
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xff2196f3 : 0xff9e9e9e);
            canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, radius, paint);
        }
    }
}
