/*
 * Handles the reply to the homework screen's request. A parseData result other than "false" goes
 * to parseResponse3 while the dialog stays open. A "false" result or a network failure closes the
 * dialog and shows a long toast from a string resource.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HeadTeaHomeworkResponseHandler
		extends ResultCallback {
	final HeadTeaHomeworkActivity activity;

	HeadTeaHomeworkResponseHandler(HeadTeaHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String isSuccess = this.activity.parseData(responseBody);
		if (!"false".equals(isSuccess)) {
			// The dialog is not dismissed on this path. The data reaches parseResponse3 as bytes
			// in the platform default charset.
			this.activity.parseResponse3(isSuccess.getBytes());
		} else {
			this.activity.dismissDialog();
			this.activity.showToast(this.activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.dismissDialog();
		this.activity.showToast(this.activity.getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
	}
}
