package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

/**
 * Ends the pull-up refresh and tells the user that every notice is already loaded.
 */
class HomeNoticeLoadMoreRunnable implements Runnable {
    final HomeNoticeRefreshListener parent;

    HomeNoticeLoadMoreRunnable(HomeNoticeRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Ends the refresh gesture before the message is shown.
        this.parent.activity.noticeListView.onRefreshComplete();
        // Reached only after the paging cursor was "-1".
        parent.activity.showToast("已加载全部数据", Toast.LENGTH_SHORT);
    }
}
