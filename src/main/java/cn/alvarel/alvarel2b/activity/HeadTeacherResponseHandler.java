/*
 * Handles the reply to the head teacher screen's request. Both callbacks hide the progress dialog
 * first. On success the body is parsed by CommonUtils.parseResponse: a body status of 200 passes
 * the data, converted with toString, to parseResponse, and any other status shows the server's
 * message in a long toast. A network failure shows a no-data toast from a string resource.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadTeacherResponseHandler
		extends ResultCallback {
	final HeadTeacherActivity activity;

	HeadTeacherResponseHandler(HeadTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		this.activity.hideProgressDialog();
		ResponseModel responseModel = CommonUtils.parseResponse(this.activity, responseBody);
		// Only the status inside the body decides the branch. For example, a body status of 404
		// inside an HTTP 200 reply shows the body's message.
		if (responseModel.getStatus() == 200)
			this.activity.parseResponse(responseModel.getData().toString());
		else
			this.activity.showToast(responseModel.getMsg(), Toast.LENGTH_LONG);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.hideProgressDialog();
		this.activity.showToast(this.activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
	}
}
