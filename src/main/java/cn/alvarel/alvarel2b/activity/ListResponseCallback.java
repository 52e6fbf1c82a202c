/*
 * Handles the class-list response for LianXiListActivity: the raw body is logged, the progress
 * dialog is hidden, and the data of a status-200 ResponseModel goes to parseClasses as a string.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class ListResponseCallback extends ResultCallback {
    final LianXiListActivity activity;

    ListResponseCallback(LianXiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // new String decodes with the platform default charset, so this log line is only a
        // readable view of the bytes.
        CommonUtils.logWithTag("LianXiListActivity", "result response = " + new String(responseBody));
        activity.hideProgressDialog();
        ResponseModel model = CommonUtils.parseResponse(activity, responseBody);
        if (model.getStatus() == 200) {
            activity.parseClasses(model.getData().toString());
        } else {
            // Other statuses show the server's message; the transport failures below show a
            // generic string instead.
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideProgressDialog();
        activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
    }
}
