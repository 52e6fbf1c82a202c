/*
 * Defers a showLoading call on the vote screen with the text captured at construction.
 */
package cn.alvarel.alvarel2b.activity;

class NoticeVoteTextRunnable implements Runnable {

    final NoticeVoteActivity_ activity;
    final String text;

    NoticeVoteTextRunnable(NoticeVoteActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        activity.showLoading(text);
    }
}
