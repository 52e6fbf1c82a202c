/*
 * Defers a toast for the index screen. When run, it calls the static callSuperShowToast with the
 * captured activity, text and duration.
 */
package cn.alvarel.alvarel2b.activity;

class IndexToastRunnable implements Runnable {
    final IndexActivity_ activity;
    final String message;
    final int duration;

    IndexToastRunnable(IndexActivity_ activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        IndexActivity_.callSuperShowToast(activity, message, duration);
    }
}
