/*
 * Runnable that ends the list's refreshing state, reaching the fragment through the refresh
 * listener it holds.
 */
package cn.alvarel.alvarel2b.fragment;

class LianXiRetryRunnable implements Runnable {
    final LianXiRefreshListener target;

    LianXiRetryRunnable(LianXiRefreshListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.target.listView.onRefreshComplete();
    }
}
