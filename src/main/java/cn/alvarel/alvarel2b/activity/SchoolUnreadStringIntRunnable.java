package cn.alvarel.alvarel2b.activity;

/**
 * Shows a toast on the main thread through the base implementation.
 */
class SchoolUnreadStringIntRunnable implements Runnable {
    /**
     * The text and duration are fixed when the runnable is built.
     */
    final SchoolUnreadActivity_ activity;
    final String string;
    final int duration;

    SchoolUnreadStringIntRunnable(SchoolUnreadActivity_ activity, String string, int duration) {
        this.activity = activity;
        this.string = string;
        this.duration = duration;
    }

    @Override
    public void run() {
        SchoolUnreadActivity_.callSuperShowToast(activity, string, duration);
    }
}
