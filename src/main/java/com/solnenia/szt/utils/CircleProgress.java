/*
 * Draws a ring-shaped progress gauge: a full track circle, a gradient arc running clockwise from
 * the top over value percent, and the value as centred text. Each setter stores its field and
 * calls invalidate, so the next onDraw uses the new value. Each one except setValue returns this
 * so calls can be chained.
 */
package com.solnenia.szt.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色轨道上画出进度弧（由主色渐变到副色），中间显示百分比
 */
public class CircleProgress extends View {
    private int primaryColor = 0xff8bc34a;
    private int secondaryColor = 0xff4caf50;
    private int trackColor = 0xffdddddd;
    private int textColor = 0xff333333;
    private int strokeWidth = 20;
    private float textScale = 1f;
    private int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgress setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setSecondaryColor(int color) {
        secondaryColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setTrackColor(int color) {
        trackColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
        return this;
    }

    /**
     * Text size as a share of the ring's radius.
     */
    public CircleProgress setTextScale(float scale) {
        textScale = scale;
        invalidate();
        return this;
    }

    /**
     * @param percent 0 to 100
     */
    public void setValue(int percent) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        value = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulling the radius in by half the stroke keeps the stroke inside the view. A 200x200
        // view with stroke 20 gives radius 90, so the ring spans 80 to 100 from the centre.
        float radius = Math.min(cx, cy) - strokeWidth / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The paint is shared across all three drawings, so the shader is cleared for the track
        // and again before the text.
        paint.setShader(null);
        paint.setColor(trackColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setShader(new SweepGradient(cx, cy, primaryColor, secondaryColor));
        canvas.save();
        // Sweep gradients and arcs both start at the 3 o'clock position. Rotating by -90 moves
        // both to 12 o'clock, so the colour ramp begins where the arc does. A value of 25 sweeps
        // 90 degrees.
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(oval, 0, 360f * value / 100, false, paint);
        canvas.restore();
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // The text size is half the radius times textScale, so radius 90 at scale 1 gives 45.
        paint.setTextSize(radius * textScale / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(value + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
