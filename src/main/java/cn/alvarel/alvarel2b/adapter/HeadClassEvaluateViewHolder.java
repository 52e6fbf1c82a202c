/*
 * Holds the name, date and status views of one evaluation row for HeadClassEvaluateAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class HeadClassEvaluateViewHolder {

	final HeadClassEvaluateAdapter adapter;

	TextView nameView;
	TextView dateView;
	TextView statusView;

	HeadClassEvaluateViewHolder(HeadClassEvaluateAdapter adapter) {
		this.adapter = adapter;
	}
}
