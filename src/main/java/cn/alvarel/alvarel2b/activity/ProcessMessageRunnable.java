/*
 * Holds a loading message for KeTangPublishActivity_ and, when run, passes it together with that
 * activity to the static callSuperShowLoading helper.
 */
package cn.alvarel.alvarel2b.activity;

class ProcessMessageRunnable implements java.lang.Runnable {
    final KeTangPublishActivity_ activity;

    final java.lang.String message;

    ProcessMessageRunnable(KeTangPublishActivity_ activity, java.lang.String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        KeTangPublishActivity_.callSuperShowLoading(activity, message);
    }

}
