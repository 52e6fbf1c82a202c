/*
 * When the detail screen's dialog is cancelled, this calls cancelAll on the activity's http
 * client.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.DialogInterface;

class HomeDetailCancelListener
		implements DialogInterface.OnCancelListener {
	final HomeDetailActivity activity;

	HomeDetailCancelListener(HomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.http.cancelAll();
	}
}
