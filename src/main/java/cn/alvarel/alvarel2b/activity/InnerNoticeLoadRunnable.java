/*
 * Runs after the delay when the user pulls up past the last page. It stops the spinner and tells
 * the user all data is already loaded.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

class InnerNoticeLoadRunnable implements Runnable {
    final InnerNoticeRefreshListener listener;

    InnerNoticeLoadRunnable(InnerNoticeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.onRefreshComplete();
        listener.activity.showToast("已加载全部数据", Toast.LENGTH_SHORT);
    }
}
