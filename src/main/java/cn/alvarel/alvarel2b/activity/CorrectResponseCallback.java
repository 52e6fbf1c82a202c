/*
 * Handles the response to a correction request for LianXiCorrectActivity and hides the progress
 * dialog first on both success and failure.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class CorrectResponseCallback extends ResultCallback {
    final LianXiCorrectActivity activity;

    CorrectResponseCallback(LianXiCorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.hideProgressDialog();
        // The body is parsed into a ResponseModel; only status 200 counts as success, and its data
        // reaches parseResponse as a string.
        ResponseModel model = CommonUtils.parseResponse(activity, responseBody);
        if (model.getStatus() == 200) {
            activity.parseResponse(model.getData().toString());
        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideProgressDialog();
        // Network-level failures show the generic error string rather than a message from the
        // server.
        activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
    }
}
