/*
 * Bundles a message and a toast duration for LianXiListActivity_; run hands them with the activity
 * to the static callSuperShowToast helper.
 */
package cn.alvarel.alvarel2b.activity;

class ShowListToastRunnable implements java.lang.Runnable {
    final LianXiListActivity_ activity;

    final int duration;

    final java.lang.String message;

    ShowListToastRunnable(LianXiListActivity_ activity, java.lang.String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public void run() {
        LianXiListActivity_.callSuperShowToast(activity, message, duration);
    }

}
