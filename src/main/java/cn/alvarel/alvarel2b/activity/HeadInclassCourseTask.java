/*
 * Captures an activity and an ExamCourseResponse, and when run passes both to the static
 * callSuperShowCourses of HeadInclassActivity_ so the courses are displayed.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ExamCourseResponse;

class HeadInclassCourseTask implements Runnable {
    private final HeadInclassActivity_ activity;
    private final ExamCourseResponse response;

    HeadInclassCourseTask(HeadInclassActivity_ activity, ExamCourseResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        HeadInclassActivity_.callSuperShowCourses(activity, response);
    }
}
