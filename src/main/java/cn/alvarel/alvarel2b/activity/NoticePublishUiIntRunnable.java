/*
 * Defers a toast on the publish screen: running it calls the static callSuperShowToast with the
 * screen, the text and the int field position.
 */
package cn.alvarel.alvarel2b.activity;

class NoticePublishUiIntRunnable implements Runnable {

    final NoticePublishActivity_ activity;
    final String text;
    final int position;

    NoticePublishUiIntRunnable(NoticePublishActivity_ activity, String text, int position) {
        this.activity = activity;
        this.text = text;
        this.position = position;
    }

    public void run() {
        NoticePublishActivity_.callSuperShowToast(activity, text, position);
    }
}
