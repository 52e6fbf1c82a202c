/*
 * Stores a toast message and duration for LianXiSelectClassesActivity_ and, when run, calls that
 * activity's showToast with both values.
 */
package cn.alvarel.alvarel2b.activity;

class ShowSelectClassesToastRunnable implements java.lang.Runnable {
    final LianXiSelectClassesActivity_ activity;

    final int duration;

    final java.lang.String message;

    ShowSelectClassesToastRunnable(LianXiSelectClassesActivity_ activity, java.lang.String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public void run() {
        activity.showToast(message, duration);
    }

}
