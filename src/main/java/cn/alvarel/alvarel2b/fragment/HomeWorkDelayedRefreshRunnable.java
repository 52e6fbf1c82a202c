/*
 * Runnable that ends the homework list's refreshing state, reaching the fragment through the
 * refresh listener it was given.
 */
package cn.alvarel.alvarel2b.fragment;

class HomeWorkDelayedRefreshRunnable implements Runnable {
    final HomeWorkRefreshListener target;

    HomeWorkDelayedRefreshRunnable(HomeWorkRefreshListener target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.target.expandableListView.onRefreshComplete();
    }
}
