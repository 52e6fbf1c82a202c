/*
 * Delayed task that closes the homework list's pull-to-refresh indicator, reaching the fragment
 * through the refresh listener that posted it.
 */
package cn.alvarel.alvarel2b.fragment;

class HeadHomeworkLoadCompleteTask implements Runnable {
    final HeadHomeworkRefreshListener refreshListener;

    HeadHomeworkLoadCompleteTask(HeadHomeworkRefreshListener headHomeworkRefreshListener) {
        refreshListener = headHomeworkRefreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.listView.onRefreshComplete();
    }
}
