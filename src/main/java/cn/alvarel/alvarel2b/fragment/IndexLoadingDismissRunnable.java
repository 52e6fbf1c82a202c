/*
 * Runnable that, when run, takes the index fragment's pull-to-refresh list out of its refreshing
 * state.
 */
package cn.alvarel.alvarel2b.fragment;

class IndexLoadingDismissRunnable implements Runnable {
    final IndexFragment target;

    IndexLoadingDismissRunnable(IndexFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.listView.onRefreshComplete();
    }
}
