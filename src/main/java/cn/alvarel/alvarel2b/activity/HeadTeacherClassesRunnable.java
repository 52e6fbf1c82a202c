/*
 * Holds an activity and a classes response so that the activity's onClassesLoaded call can run
 * later as a Runnable, passing the same response.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.ClassesResponse;

class HeadTeacherClassesRunnable
		implements Runnable {
	final HeadTeacherActivity_ activity;
	final ClassesResponse response;

	HeadTeacherClassesRunnable(HeadTeacherActivity_ activity, ClassesResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		this.activity.onClassesLoaded(this.response);
	}
}
