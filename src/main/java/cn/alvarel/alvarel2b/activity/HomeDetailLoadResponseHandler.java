/*
 * Handles the reply to loading comments. A parseData result other than "false" closes the dialog
 * and passes the data to parseComments. An exception from that step, a "false" result, or a
 * network failure each leads to a closed dialog and a short error toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HomeDetailLoadResponseHandler
		extends ResultCallback {
	final HomeDetailActivity activity;

	HomeDetailLoadResponseHandler(HomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String isSuccess = this.activity.parseData(responseBody);
		// On "false" the dialog is closed and an error toast is shown.
		if (!"false".equals(isSuccess))
			try {
				// The dialog is closed before parsing. Any exception thrown by parseComments is
				// caught, so bad data ends in an error toast and a printed stack trace rather than
				// escaping the callback.
				this.activity.dismissDialog();
				// The data is turned back into bytes with the platform default charset before
				// parseComments reads it.
				this.activity.parseComments(isSuccess.getBytes());
			} catch (Exception exp) {
				this.activity.dismissDialog();
				this.activity.showToast(this.activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
				exp.printStackTrace();
			}
		else {
			this.activity.dismissDialog();
			this.activity.showToast(this.activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.showToast(this.activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
		this.activity.dismissDialog();
	}
}
