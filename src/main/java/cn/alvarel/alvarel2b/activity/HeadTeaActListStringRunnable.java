/*
 * Holds an activity and a string so that showLoading can run later as a Runnable, through the
 * static callSuperShowLoading helper.
 */
package cn.alvarel.alvarel2b.activity;

class HeadTeaActListStringRunnable
		implements Runnable {
	final HeadTeaActListActivity_ activity;
	final String key;

	HeadTeaActListStringRunnable(HeadTeaActListActivity_ activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void run() {
		HeadTeaActListActivity_.callSuperShowLoading(this.activity, this.key);
	}
}
