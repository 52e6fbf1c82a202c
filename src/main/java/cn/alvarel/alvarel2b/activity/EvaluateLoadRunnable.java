/*
 * Ends the pull-to-refresh spinner on the evaluation list when run, reaching the list through the
 * listener's activity.
 */
package cn.alvarel.alvarel2b.activity;

class EvaluateLoadRunnable implements Runnable {
    final EvaluateRefreshListener listener;

    EvaluateLoadRunnable(EvaluateRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.onRefreshComplete();
    }
}
