/*
 * Handles the reply to the feedback details request. On success the dialog closes first, and the
 * body is parsed by CommonUtils.parseResponse. A body status of 200 sends the data, converted with
 * toString, to parseResponse; any other status shows the server's message in a long toast. A
 * network failure shows a generic error toast and then closes the dialog.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadTeacherFeedBackResponseHandler
		extends ResultCallback {
	final HeadTeacherFeedBackDetailsActivity activity;

	HeadTeacherFeedBackResponseHandler(HeadTeacherFeedBackDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.dismissDialog();
		ResponseModel responseModel = CommonUtils.parseResponse(activity, responseBody);
		// The branch depends on the status inside the parsed body, not on the HTTP statusCode
		// argument. For example, an HTTP 200 whose body status is 500 shows the message.
		if (responseModel.getStatus() == 200) {
			String data = responseModel.getData().toString();
			activity.parseResponse(data);
		} else
			activity.showToast(responseModel.getMsg(), Toast.LENGTH_LONG);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
		activity.dismissDialog();
	}
}
