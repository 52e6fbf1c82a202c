/*
 * A Runnable that, when run, asks WeiKe_XueKeXueDuanActivity to reload with the argument 0.
 */
package cn.alvarel.alvarel2b.activity;

class DelayedSelectRunnable implements Runnable {

    final WeiKe_XueKeXueDuanActivity activity;

    DelayedSelectRunnable(WeiKe_XueKeXueDuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload(0);
    }
}
