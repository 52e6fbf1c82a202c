/*
 * Delayed task that closes the feedback list's pull-to-refresh indicator, reaching the fragment
 * through the refresh listener that posted it.
 */
package cn.alvarel.alvarel2b.fragment;

class HeadTeacherFeedBackLoadCompleteTask implements Runnable {
    final HeadTeacherFeedBackRefreshListener refreshListener;

    HeadTeacherFeedBackLoadCompleteTask(HeadTeacherFeedBackRefreshListener headTeacherFeedBackRefreshListener) {
        refreshListener = headTeacherFeedBackRefreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.pullListView.onRefreshComplete();
    }
}
