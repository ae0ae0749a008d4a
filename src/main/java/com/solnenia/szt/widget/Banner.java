/*
 * Cycles through a list of drawable resource ids in one full-size ImageView, moving to the next
 * image every delayTime milliseconds while autoplay is on. setImages resets to the first image and
 * restarts the timer through setAutoPlay. The self-reposting nextImage runnable is cancelled
 * whenever autoplay is reset or the view leaves its window.
 */
package com.solnenia.szt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：按顺序循环显示图片，每 delayTime 毫秒换一张
 */
public class Banner extends FrameLayout {
    /**
     * Style 0 shows no indicator, which is the only style the screens use, so the indicator
     * gravity is kept but has nothing to place.
     */
    private int bannerStyle;
    private int indicatorGravity;
    private boolean autoPlay;
    private int delayTime = 2000;
    private int current;
    /**
     * A copy of the list handed to setImages, so the caller may clear its own list.
     */
    private final List<Integer> images = new ArrayList<>();
    private final ImageView imageView;

    /**
     * Wraps to the first image after the last; with three images, index 2 goes to 0. It reposts
     * itself even when the list is empty, so the loop stops only through removeCallbacks.
     */
    private final Runnable nextImage = new Runnable() {
        @Override
        public void run() {
            if (!images.isEmpty()) {
                current = (current + 1) % images.size();
                showCurrent();
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    /**
     * Takes effect at the next scheduling. A step that is already posted keeps its old delay.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing first keeps at most one loop running, however often this is called.
        removeCallbacks(nextImage);
        if (autoPlay) {
            postDelayed(nextImage, delayTime);
        }
    }

    public void setImages(List<Integer> imageIds) {
        images.clear();
        images.addAll(imageIds);
        current = 0;
        showCurrent();
        // Restarting the timer gives the new first image a full delay before it changes.
        setAutoPlay(autoPlay);
    }

    private void showCurrent() {
        if (images.isEmpty()) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(images.get(current));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting loop so it does not run on after the view leaves its window.
        removeCallbacks(nextImage);
    }
}
