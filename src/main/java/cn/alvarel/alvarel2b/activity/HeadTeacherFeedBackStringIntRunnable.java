/*
 * Holds an activity, a string and an int so that the activity's showToast call can run later as a
 * Runnable, passing both values as given.
 */
package cn.alvarel.alvarel2b.activity;

class HeadTeacherFeedBackStringIntRunnable
		implements Runnable {
	final HeadTeacherFeedBackDetailsActivity_ activity;
	final String key;
	final int value;

	HeadTeacherFeedBackStringIntRunnable(HeadTeacherFeedBackDetailsActivity_ activity, String key, int value) {
		this.activity = activity;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		this.activity.showToast(this.key, this.value);
	}
}
