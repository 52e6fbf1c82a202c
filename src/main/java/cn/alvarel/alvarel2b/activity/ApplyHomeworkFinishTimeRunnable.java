/*
 * Captures a HomeworkFinishTimeResponse and the LianXiSelectClassesActivity_ it belongs to; run
 * later calls showClasses on that activity with the captured response.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.HomeworkFinishTimeResponse;

class ApplyHomeworkFinishTimeRunnable implements java.lang.Runnable {
    final LianXiSelectClassesActivity_ activity;

    final HomeworkFinishTimeResponse response;

    ApplyHomeworkFinishTimeRunnable(LianXiSelectClassesActivity_ activity, HomeworkFinishTimeResponse response) {
        this.activity = activity;
        this.response = response;
    }

    public void run() {
        activity.showClasses(response);
    }

}
