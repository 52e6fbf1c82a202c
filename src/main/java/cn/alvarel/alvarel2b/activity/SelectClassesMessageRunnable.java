/*
 * Keeps a message for LianXiSelectClassesActivity_ and shows it through showLoading when run, so
 * the call can be posted for later.
 */
package cn.alvarel.alvarel2b.activity;

class SelectClassesMessageRunnable implements java.lang.Runnable {
    final LianXiSelectClassesActivity_ activity;

    final java.lang.String message;

    SelectClassesMessageRunnable(LianXiSelectClassesActivity_ activity, java.lang.String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        activity.showLoading(message);
    }

}
