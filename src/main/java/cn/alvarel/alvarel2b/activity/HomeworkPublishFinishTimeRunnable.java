/*
 * Captures a finish-time response at construction so that showClasses can run with it later, on
 * whatever thread or handler this runnable is posted to.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.HomeworkFinishTimeResponse;

class HomeworkPublishFinishTimeRunnable implements Runnable {
    final HomeworkPublishActivity_ activity;
    final HomeworkFinishTimeResponse response;

    HomeworkPublishFinishTimeRunnable(HomeworkPublishActivity_ activity, HomeworkFinishTimeResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.showClasses(response);
    }
}
