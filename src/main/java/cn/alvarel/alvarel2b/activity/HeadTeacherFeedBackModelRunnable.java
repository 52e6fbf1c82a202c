/*
 * Holds an activity and a feedback details model so that the activity's showDetails call can run
 * later as a Runnable, passing the same model.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackDetailsModel;

class HeadTeacherFeedBackModelRunnable
		implements Runnable {
	final HeadTeacherFeedBackDetailsActivity_ activity;
	final HeadTeacherFeedBackDetailsModel model;

	HeadTeacherFeedBackModelRunnable(HeadTeacherFeedBackDetailsActivity_ activity, HeadTeacherFeedBackDetailsModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void run() {
		this.activity.showDetails(this.model);
	}
}
