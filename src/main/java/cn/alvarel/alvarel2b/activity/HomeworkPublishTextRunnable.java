package cn.alvarel.alvarel2b.activity;

/**
 * Calls showText on the activity with the stored message.
 */
class HomeworkPublishTextRunnable implements Runnable {
    final HomeworkPublishActivity_ activity;
    final String message;

    HomeworkPublishTextRunnable(HomeworkPublishActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showLoading(message);
    }
}
