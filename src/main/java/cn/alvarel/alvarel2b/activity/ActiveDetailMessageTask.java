/*
 * Captures an activity and a text so that running it later calls the activity's showLoading with
 * that text.
 */
package cn.alvarel.alvarel2b.activity;

class ActiveDetailMessageTask implements Runnable {
    private final ActiveDetailActivity_ activity;
    private final String text;

    ActiveDetailMessageTask(ActiveDetailActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showLoading(text);
    }
}
