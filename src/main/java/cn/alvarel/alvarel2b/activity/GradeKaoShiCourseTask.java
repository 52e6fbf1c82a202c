/*
 * Captures an activity and a CourseResponse, and when run passes both to the static
 * callSuperOnCoursesLoaded of GradeKaoShiActivity_ to deliver the loaded courses.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.CourseResponse;

class GradeKaoShiCourseTask implements Runnable {
    private final GradeKaoShiActivity_ activity;
    private final CourseResponse response;

    GradeKaoShiCourseTask(GradeKaoShiActivity_ activity, CourseResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        GradeKaoShiActivity_.callSuperOnCoursesLoaded(activity, response);
    }
}
