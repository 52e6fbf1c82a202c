package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.UnreadResponse;

/**
 * Shows the unread teachers on the main thread through the base implementation.
 */
class SchoolUnreadResponseRunnable implements Runnable {
    /**
     * Both values are captured when the runnable is built; run() uses them as they were then, even
     * if it runs later.
     */
    final SchoolUnreadActivity_ activity;
    final UnreadResponse result;

    SchoolUnreadResponseRunnable(SchoolUnreadActivity_ activity, UnreadResponse result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        SchoolUnreadActivity_.callSuperShowUnreadTeachers(activity, result);
    }
}
