/*
 * Defers a toast on the detail screen: running it calls the static callSuperShowToast with the
 * screen, the text and the int field position captured at construction.
 */
package cn.alvarel.alvarel2b.activity;

class NoticeDetailTextIntRunnable implements Runnable {

    final NoticeDetailActivity_ activity;
    final String text;
    final int position;

    NoticeDetailTextIntRunnable(NoticeDetailActivity_ activity, String text, int position) {
        this.activity = activity;
        this.text = text;
        this.position = position;
    }

    public void run() {
        NoticeDetailActivity_.callSuperShowToast(activity, text, position);
    }
}
