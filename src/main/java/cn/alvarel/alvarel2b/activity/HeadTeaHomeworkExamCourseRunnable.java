/*
 * Holds an activity and an exam course response so the courses can be delivered later as a
 * Runnable. It passes the response to the static callSuperOnCoursesLoaded helper.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ExamCourseResponse;

class HeadTeaHomeworkExamCourseRunnable
		implements Runnable {
	final HeadTeaHomeworkActivity_ activity;
	final ExamCourseResponse response;

	HeadTeaHomeworkExamCourseRunnable(HeadTeaHomeworkActivity_ activity, ExamCourseResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		HeadTeaHomeworkActivity_.callSuperOnCoursesLoaded(this.activity, this.response);
	}
}
