/*
 * Captures an activity and an ExamCourseResponse, and when run passes both to the static
 * callSuperShowCourses of HeadExamActivity_ to display the courses.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ExamCourseResponse;

class HeadExamCourseTask implements Runnable {
    private final HeadExamActivity_ activity;
    private final ExamCourseResponse response;

    HeadExamCourseTask(HeadExamActivity_ activity, ExamCourseResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        HeadExamActivity_.callSuperShowCourses(activity, response);
    }
}
