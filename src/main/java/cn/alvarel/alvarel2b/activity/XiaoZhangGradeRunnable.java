/*
 * Wraps a GradeLeaderResponse in a Runnable that, when run, passes it to doShowGrades on
 * XiaoZhangIndexActivity_, on whichever thread runs it.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.GradeLeaderResponse;

class XiaoZhangGradeRunnable implements Runnable {

    final XiaoZhangIndexActivity_ activity;
    final GradeLeaderResponse response;

    XiaoZhangGradeRunnable(XiaoZhangIndexActivity_ activity, GradeLeaderResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.doShowGrades(response);
    }
}
