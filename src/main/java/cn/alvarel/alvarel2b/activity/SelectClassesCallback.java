/*
 * Handles the class-selection data request for LianXiSelectClassesActivity and dismisses the
 * dialog first on both paths.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class SelectClassesCallback extends ResultCallback {
    final LianXiSelectClassesActivity activity;

    SelectClassesCallback(LianXiSelectClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.dismissDialog();
        String response = activity.parseData(responseBody);
        // A parseData result of "false" marks failure; anything else is re-encoded and passed to
        // parseResponse.
        if (!"false".equals(response)) {
            activity.parseResponse(response.getBytes());
        } else {
            activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dismissDialog();
        // Transport failures use the network error string, which differs from the no-data string
        // used for a "false" result.
        activity.showToast(activity.getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
    }
}
