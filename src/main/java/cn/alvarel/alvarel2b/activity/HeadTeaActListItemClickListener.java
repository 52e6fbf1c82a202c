/*
 * Passes each list item tap to the activity's openDetail with only the row position. The tapped
 * view and the row id are not used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class HeadTeaActListItemClickListener
		implements AdapterView.OnItemClickListener {
	final HeadTeaActListActivity_ activity;

	HeadTeaActListItemClickListener(HeadTeaActListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.openDetail(position);
	}
}
