package cn.alvarel.alvarel2b.fragment;

/**
 * Shows the "no more data" toast and ends the pull-up refresh state.
 */
class NoMoreDataRunnable implements Runnable {
  final PractiseDetailsPiGaiRefreshListener listener;

  NoMoreDataRunnable(PractiseDetailsPiGaiRefreshListener listener) {
    this.listener = listener;
  }

  @Override public void run() {
    listener.fragment.showToast("暂无更多数据", 0);
    listener.fragment.pullToRefresh.onRefreshComplete();
  }
}
