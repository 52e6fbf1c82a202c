/*
 * Defers a callSuperShowLoading call on the publish screen, passing the screen and the text
 * captured at construction when the task runs.
 */
package cn.alvarel.alvarel2b.activity;

class NoticePublishUiRunnable implements Runnable {

    final NoticePublishActivity_ activity;
    final String text;

    NoticePublishUiRunnable(NoticePublishActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        NoticePublishActivity_.callSuperShowLoading(activity, text);
    }
}
