/*
 * Passes each tap on a file row to the activity's onFileItemClick with only the row position. The
 * tapped view and the row id are not used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class HeadTeacherFeedBackItemClickListener
		implements AdapterView.OnItemClickListener {
	final HeadTeacherFeedBackDetailsActivity_ activity;

	HeadTeacherFeedBackItemClickListener(HeadTeacherFeedBackDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.onFileItemClick(position);
	}
}
