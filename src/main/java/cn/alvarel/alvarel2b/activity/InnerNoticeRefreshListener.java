/*
 * Drives paging of the notice list with a string cursor. Pulling down resets the cursor to "0",
 * clears the list and reloads. Pulling up loads the next page, or, at the end marker, posts a
 * runnable on the shared static handler.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InnerNoticeRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final InnerNoticeActivity activity;

    InnerNoticeRefreshListener(InnerNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.lastId = "0";
        activity.noticeList.clear();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.loadNotices();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // "-1" marks that no pages remain. Calling equals on the literal means a null lastId falls
        // through to a load rather than throwing.
        if ("-1".equals(activity.lastId)) {
            InnerNoticeActivity.handler.postDelayed(new InnerNoticeLoadRunnable(this), 500);
        } else {
            activity.loadNotices();
        }
    }
}
