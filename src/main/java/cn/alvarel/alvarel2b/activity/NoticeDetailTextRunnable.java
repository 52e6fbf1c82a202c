/*
 * Defers a callSuperShowLoading call on the detail screen, passing the screen and the text
 * captured at construction when the task runs.
 */
package cn.alvarel.alvarel2b.activity;

class NoticeDetailTextRunnable implements Runnable {

    final NoticeDetailActivity_ activity;
    final String text;

    NoticeDetailTextRunnable(NoticeDetailActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        NoticeDetailActivity_.callSuperShowLoading(activity, text);
    }
}
