/*
 * Runnable whose run calls the static ParentRecentContactFragment_.callSuperRefreshAdapter on the
 * captured fragment, so the adapter refresh happens on whichever thread runs it.
 */
package cn.alvarel.alvarel2b.fragment;

class RecentContactsReloadRunnable implements Runnable {
    final ParentRecentContactFragment_ fragment;

    RecentContactsReloadRunnable(ParentRecentContactFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ParentRecentContactFragment_.callSuperRefreshAdapter(fragment);
    }

}
