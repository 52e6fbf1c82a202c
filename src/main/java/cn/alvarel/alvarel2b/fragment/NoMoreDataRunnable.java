/*
 * Posted by the pull-up listener once the last page is loaded; it shows a short no-more-data toast
 * and ends the refresh animation.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

class NoMoreDataRunnable implements Runnable {
  final PractiseDetailsPiGaiRefreshListener listener;

  NoMoreDataRunnable(PractiseDetailsPiGaiRefreshListener listener) {
    this.listener = listener;
  }

  @Override public void run() {
    listener.fragment.showToast("暂无更多数据", Toast.LENGTH_SHORT);
    listener.fragment.pullToRefresh.onRefreshComplete();
  }
}
