/*
 * Stores a toast message and duration for ActivityHeadClassEvaluate_ and, when run, calls that
 * activity's showToast with them.
 */
package cn.alvarel.alvarel2b.activity;

class ShowEvaluateToastRunnable implements java.lang.Runnable {
    final ActivityHeadClassEvaluate_ activity;

    final int duration;

    final java.lang.String message;

    ShowEvaluateToastRunnable(ActivityHeadClassEvaluate_ activity, java.lang.String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public void run() {
        activity.showToast(message, duration);
    }

}
