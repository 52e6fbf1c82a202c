/*
 * Holds an activity and a loaded list response so the list can be delivered later as a Runnable.
 * It passes the response to the static callSuperOnListLoaded helper of HeadTeaActListActivity_.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.reponse.HeadActiveListResponse;

class HeadTeaActListResponseRunnable
		implements Runnable {
	final HeadTeaActListActivity_ activity;
	final HeadActiveListResponse response;

	HeadTeaActListResponseRunnable(HeadTeaActListActivity_ activity, HeadActiveListResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		HeadTeaActListActivity_.callSuperOnListLoaded(this.activity, this.response);
	}
}
