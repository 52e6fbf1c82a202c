/*
 * Handles the reply to turning comments on or off. state holds the value that was sent, and the
 * dialog closes first in both callbacks. Only a parsed status of exactly "true" applies state to
 * the comment list and the input layout. Any other status, or a network failure, shows a retry
 * toast and leaves the views as they were.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HomeDetailSettingResponseHandler
		extends ResultCallback {
	final HomeDetailActivity activity;
	final String state;

	HomeDetailSettingResponseHandler(HomeDetailActivity activity, String state) {
		this.activity = activity;
		// state is fixed when the handler is built, so each request needs its own handler carrying
		// the value it sent.
		this.state = state;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		this.activity.dismissDialog();
		String isSuccess = this.activity.parseStatus(responseBody);
		// This check needs exactly "true". For example, a status of null or "false" both lead to
		// the retry toast.
		if ("true".equals(isSuccess)) {
			// "0" turns comments off: hide the list and the input
			if ("0".equals(this.state)) {
				this.activity.commentListView.setVisibility(View.GONE);
				this.activity.editLayout.setVisibility(View.GONE);
			} else {
				// Any state other than "0", such as "1", makes both the list and the input
				// visible.
				this.activity.commentListView.setVisibility(View.VISIBLE);
				this.activity.editLayout.setVisibility(View.VISIBLE);
			}
		} else
			this.activity.showToast("设置失败，请再试一次", Toast.LENGTH_LONG);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.dismissDialog();
		this.activity.showToast("设置失败，请再试一次", Toast.LENGTH_LONG);
	}
}
