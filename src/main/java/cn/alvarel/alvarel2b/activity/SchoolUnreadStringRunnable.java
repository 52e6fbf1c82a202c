package cn.alvarel.alvarel2b.activity;

/**
 * Shows the loading message on the main thread through the base implementation.
 */
class SchoolUnreadStringRunnable implements Runnable {
    /**
     * The loading text is fixed when the runnable is built.
     */
    final SchoolUnreadActivity_ activity;
    final String string;

    SchoolUnreadStringRunnable(SchoolUnreadActivity_ activity, String string) {
        this.activity = activity;
        this.string = string;
    }

    @Override
    public void run() {
        SchoolUnreadActivity_.callSuperShowLoading(activity, string);
    }
}
