/*
 * Defers a toast. When run, it passes the captured activity, text and Toast duration constant to
 * the static callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

class InnerNoticeToastRunnable implements Runnable {
    final InnerNoticeActivity_ activity;
    final String message;
    final int duration;

    InnerNoticeToastRunnable(InnerNoticeActivity_ activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        InnerNoticeActivity_.callSuperShowToast(activity, message, duration);
    }
}
