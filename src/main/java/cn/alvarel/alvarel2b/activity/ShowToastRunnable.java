/*
 * Holds a toast for KeTangPublishActivity_; the constructor's msg and length become message and
 * duration, which run passes to callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

class ShowToastRunnable implements java.lang.Runnable {
    final KeTangPublishActivity_ activity;

    final int duration;

    final java.lang.String message;

    ShowToastRunnable(KeTangPublishActivity_ activity, java.lang.String msg, int length) {
        this.activity = activity;
        message = msg;
        this.duration = length;
    }

    public void run() {
        KeTangPublishActivity_.callSuperShowToast(activity, message, duration);
    }

}
