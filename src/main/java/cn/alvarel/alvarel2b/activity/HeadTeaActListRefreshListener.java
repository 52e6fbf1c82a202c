/*
 * Handles the two gestures of a pull-to-refresh list; both end in the activity's loadList. Pulling
 * down first resets paging state and the shown rows, while pulling up calls loadList with that
 * state left as it is.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadTeaActListRefreshListener
		implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final HeadTeaActListActivity activity;

	HeadTeaActListRefreshListener(HeadTeaActListActivity activity) {
		this.activity = activity;
	}

	// Reload from the start
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// lastId and activities are shared with loadList, so they must be emptied before loadList
		// runs below.
		this.activity.lastId = "";
		this.activity.activities.clear();
		// The adapter can be null here, so it is only notified when one exists.
		if (this.activity.adapter != null) {
			this.activity.adapter.notifyDataSetChanged();
		}
		this.activity.loadList();
	}

	// Load more after the current last id
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.loadList();
	}
}
