/*
 * Pages the notice list from pull-to-refresh gestures, with the activity's lastId as cursor. A
 * pull down resets lastId to "0" and clears notices before loading. A pull up loads the next page,
 * or, when lastId is "-1", only ends the refresh and reports that all data is loaded.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeNoticeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HomeNoticeActivity activity;

    HomeNoticeRefreshListener(HomeNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.lastId = "0";
        // notices is emptied before loadNotices, so the list shows only what this load brings
        // back.
        this.activity.notices.clear();
        this.activity.loadNotices();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if ("-1".equals(activity.lastId)) {
            // The end-of-data runnable is posted on uiHandler 500 ms later. It stops the spinner
            // and shows the all-loaded toast, and sends no request.
            HomeNoticeActivity.uiHandler.postDelayed(new HomeNoticeLoadMoreRunnable(this), 500);
        } else {
            this.activity.loadNotices();
        }
    }

}
