/*
 * Handles a comment submission reply. On a status of "true" it shows a success toast, clears the
 * input and the comment list, and reloads the comments. Any other status, or a network failure,
 * closes the dialog and shows a retry toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HomeDetailSubmitResponseHandler
		extends ResultCallback {
	final HomeDetailActivity activity;

	HomeDetailSubmitResponseHandler(HomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String isSuccess = this.activity.parseStatus(responseBody);
		// The dialog is not closed on the success path; the reload that follows is started through
		// loadComments.
		if ("true".equals(isSuccess)) {
			this.activity.showToast("提交成功", Toast.LENGTH_LONG);
			this.activity.commentInput.setText("");
			// comments is emptied before loadComments runs, so the old entries are gone before the
			// reload starts.
			this.activity.comments.clear();
			this.activity.loadComments();
		} else {
			this.activity.dismissDialog();
			this.activity.showToast("提交失败，请再试一次", Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.dismissDialog();
		this.activity.showToast("提交失败，请再试一次", Toast.LENGTH_LONG);
	}
}
