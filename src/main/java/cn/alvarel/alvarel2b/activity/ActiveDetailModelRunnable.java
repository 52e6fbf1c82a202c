/*
 * Holds an activity and a detail model so that the activity's showDetail call can run later as a
 * Runnable, passing the same model.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.model.ActiveDetModel;

class ActiveDetailModelRunnable
		implements Runnable {
	final ActiveDetailActivity_ activity;
	final ActiveDetModel model;

	ActiveDetailModelRunnable(ActiveDetailActivity_ activity, ActiveDetModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void run() {
		this.activity.showDetail(this.model);
	}
}
