// Stand-in for the jwenfeng PullToRefreshLayout library (not served): pulling the content down at
// its top asks for a refresh, pushing it up at its bottom asks for more; the caller ends each with
// finishRefresh() / finishLoadMore().
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the library, which shows a header view while refreshing and a footer view while loading
 * more, this stub draws neither; it only shifts the first child by half the drag and puts it back
 * on release.
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final float TRIGGER_DISTANCE = 120f;
    private BaseRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
        refreshing = false;
        content().setTranslationY(0);
    }

    public void finishLoadMore() {
        loadingMore = false;
        content().setTranslationY(0);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    /** True when a drag by dy (positive = down) would pull or push past the content's edge. */
    private boolean atEdge(float dy) {
        View content = content();
        return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                return Math.abs(dy) > 8 && atEdge(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !loadingMore) {
                    content().setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content().setTranslationY(0);
                if (refreshing || loadingMore || refreshListener == null
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                if (dy > TRIGGER_DISTANCE && atEdge(dy)) {
                    refreshing = true;
                    refreshListener.refresh();
                } else if (dy < -TRIGGER_DISTANCE && atEdge(dy)) {
                    loadingMore = true;
                    refreshListener.loadMore();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
