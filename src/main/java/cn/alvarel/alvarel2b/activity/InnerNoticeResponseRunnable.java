/*
 * Holds a parsed notice response and, when run, passes it with the captured activity to the static
 * callSuperShowNotices.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.InnerNoticeResponse;

class InnerNoticeResponseRunnable implements Runnable {
    final InnerNoticeActivity_ activity;
    final InnerNoticeResponse response;

    InnerNoticeResponseRunnable(InnerNoticeActivity_ activity, InnerNoticeResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        InnerNoticeActivity_.callSuperShowNotices(activity, response);
    }
}
