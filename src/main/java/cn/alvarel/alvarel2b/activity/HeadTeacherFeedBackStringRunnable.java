/*
 * Holds an activity and a string so that the activity's showLoading call can run later as a
 * Runnable.
 */
package cn.alvarel.alvarel2b.activity;

class HeadTeacherFeedBackStringRunnable
		implements Runnable {
	final HeadTeacherFeedBackDetailsActivity_ activity;
	final String key;

	HeadTeacherFeedBackStringRunnable(HeadTeacherFeedBackDetailsActivity_ activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void run() {
		this.activity.showLoading(this.key);
	}
}
