/*
 * Bundles a message and a toast duration for LianXiCorrectActivity_; run forwards both, together
 * with the activity, to the static callSuperShowToast helper.
 */
package cn.alvarel.alvarel2b.activity;

class ShowCorrectToastRunnable implements java.lang.Runnable {
    final LianXiCorrectActivity_ activity;

    final int duration;

    final java.lang.String message;

    ShowCorrectToastRunnable(LianXiCorrectActivity_ activity, java.lang.String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public void run() {
        LianXiCorrectActivity_.callSuperShowToast(activity, message, duration);
    }

}
