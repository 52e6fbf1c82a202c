/*
 * Captures an activity and a GradeLeaderResponse so that running it later hands the response to
 * the activity's bindGrades method.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.GradeLeaderResponse;

class GradeIndexLeaderTask implements Runnable {
    private final GradeIndexActivity_ activity;
    private final GradeLeaderResponse response;

    GradeIndexLeaderTask(GradeIndexActivity_ activity, GradeLeaderResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.bindGrades(response);
    }
}
