package cn.alvarel.alvarel2b.activity;

/**
 * Shows a toast through the superclass path, with the message and duration captured at creation.
 */
class HomeworkPublishToastRunnable implements Runnable {
    final HomeworkPublishActivity_ activity;
    final String message;
    final int duration;

    HomeworkPublishToastRunnable(HomeworkPublishActivity_ activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        activity.showToast(message, duration);
    }
}
