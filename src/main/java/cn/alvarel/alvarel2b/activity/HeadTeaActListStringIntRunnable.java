/*
 * Holds an activity, a string and an int so that a toast can be shown later as a Runnable, through
 * the static callSuperShowToast helper.
 */
package cn.alvarel.alvarel2b.activity;

class HeadTeaActListStringIntRunnable
		implements Runnable {
	final HeadTeaActListActivity_ activity;
	final String key;
	final int value;

	HeadTeaActListStringIntRunnable(HeadTeaActListActivity_ activity, String key, int value) {
		this.activity = activity;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		HeadTeaActListActivity_.callSuperShowToast(this.activity, this.key, this.value);
	}
}
