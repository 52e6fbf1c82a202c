/*
 * Handles the reply to deleting the notice. The dialog closes in both callbacks. Any parsed status
 * other than "false" shows a success toast, sets RESULT_OK and finishes the screen. A "false"
 * status or a network failure shows a retry toast and keeps the screen open.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HomeDetailDeleteResponseHandler
		extends ResultCallback {
	final HomeDetailActivity activity;

	HomeDetailDeleteResponseHandler(HomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String isSuccess = this.activity.parseStatus(responseBody);
		this.activity.dismissDialog();
		// Only the exact string "false" counts as failure here, so a null status takes the success
		// branch.
		if (!"false".equals(isSuccess)) {
			this.activity.showToast("删除成功", Toast.LENGTH_LONG);
			// RESULT_OK is set before finish, so a caller that started this screen for a result
			// receives it.
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		} else {
			this.activity.showToast("删除失败，请再试一次", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.showToast("删除失败，请再试一次", Toast.LENGTH_LONG);
		this.activity.dismissDialog();
	}
}
