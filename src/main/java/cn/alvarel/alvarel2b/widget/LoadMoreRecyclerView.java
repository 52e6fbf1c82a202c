package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks its callback for more rows once it is scrolled to the bottom, while
 * loading more is allowed.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Starts false, so nothing is requested until setCanLoadMore(true).
     */
    private boolean canLoadMore;
    private OnRetryCallback callback;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnButtomListener(OnRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 is a scroll toward the end; canScrollVertically(1) false means the last row is
        // reached.
        if (dy > 0 && canLoadMore && callback != null && !canScrollVertically(1)) {
            // Cleared before the callback, so one reach of the bottom asks once;
            // setCanLoadMore(true) re-arms it.
            canLoadMore = false;
            callback.onLoadMore();
        }
    }
}
