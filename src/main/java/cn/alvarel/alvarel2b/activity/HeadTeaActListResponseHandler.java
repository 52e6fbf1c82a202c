/*
 * Handles the reply to the list request. Both callbacks close the loading dialog and end the
 * pull-to-refresh animation before anything else. On success the body goes through parseData, and
 * the result is passed on to parseResponse.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadTeaActListResponseHandler
		extends ResultCallback {
	final HeadTeaActListActivity activity;

	HeadTeaActListResponseHandler(HeadTeaActListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		this.activity.dismissDialog();
		this.activity.listView.onRefreshComplete();
		String result = this.activity.parseData(responseBody);
		CommonUtils.logWithTag("------", "isSuccess = " + result);
		// A parseData result of the string "false" stops here with nothing parsed. Any other value
		// is turned back into bytes with the platform default charset and handed to parseResponse.
		if (!"false".equals(result))
			this.activity.parseResponse(result.getBytes());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.dismissDialog();
		this.activity.listView.onRefreshComplete();
	}
}
