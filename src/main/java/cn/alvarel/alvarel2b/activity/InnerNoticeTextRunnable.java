/*
 * Defers a loading message. When run, it passes the captured activity and text to the static
 * callSuperShowLoading.
 */
package cn.alvarel.alvarel2b.activity;

class InnerNoticeTextRunnable implements Runnable {
    final InnerNoticeActivity_ activity;
    final String message;

    InnerNoticeTextRunnable(InnerNoticeActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        InnerNoticeActivity_.callSuperShowLoading(activity, message);
    }
}
