/*
 * Defers a showToast call on the photo pager screen, passing the text and the int field position
 * captured at construction when the task runs.
 */
package cn.alvarel.alvarel2b.activity;

class PhotoPagerIntRunnable implements Runnable {

    final PhotoPagerActivity_ activity;
    final String text;
    final int position;

    PhotoPagerIntRunnable(PhotoPagerActivity_ activity, String text, int position) {
        this.activity = activity;
        this.text = text;
        this.position = position;
    }

    public void run() {
        activity.showToast(text, position);
    }
}
