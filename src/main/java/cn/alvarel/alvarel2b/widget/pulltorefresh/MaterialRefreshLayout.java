/*
 * Watches touches on their way to the first child. When the finger lifts, it compares the lift
 * point with the press point to start a refresh or a load-more through the listener. refreshing
 * and loadingMore block a second start until finishRefresh or finishRefreshLoadMore clears them;
 * finishLoadMore does the same as the latter. Touches always pass on to the children unchanged.
 */
package cn.alvarel.alvarel2b.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling list: a drag down of 64dp at its top starts a refresh, a drag up at its end
 * starts a load-more (when enabled). Each runs once until its finish call.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    public void finishLoadMore() {
        finishRefreshLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            float dy = event.getY() - downY;
            // This is 64dp in pixels; at density 2 a drag must be longer than 128 px.
            float threshold = 64 * getResources().getDisplayMetrics().density;
            // canScrollVertically(-1) is false when the child is at its top; at density 2, a 150
            // px drag down there starts a refresh.
            if (dy > threshold && !refreshing && !child.canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (-dy > threshold && loadMore && !loadingMore && !refreshing && !child.canScrollVertically(1)) {
                // A load-more needs setLoadMore(true), the child at its end, and no refresh
                // running.
                loadingMore = true;
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
