/*
 * Caches one student status row's number, name, status and date views for StatusListAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class HeadActStatusViewHolder {

	final StatusListAdapter adapter;

	TextView stuNoView;
	TextView stuNameView;
	TextView statusView;
	TextView dateView;

	HeadActStatusViewHolder(StatusListAdapter adapter) {
		this.adapter = adapter;
	}
}
