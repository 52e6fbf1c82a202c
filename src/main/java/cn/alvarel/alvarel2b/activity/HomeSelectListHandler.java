/*
 * Handles the receiver list response for HomeSelectActivity. The progress dialog is hidden before
 * anything is parsed. Unless parseResponse returns "false", the original response bytes go to
 * parseReceivers. A "false" result and a failed request both show the no_data_error toast with
 * LENGTH_LONG.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

/**
 * Handles the response of the receiver list request.
 */
class HomeSelectListHandler extends ResultCallback {
    final HomeSelectActivity activity;

    HomeSelectListHandler(HomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        activity.hideProgressDialog();
        String isSuccess = activity.parseResponse(bytes);
        if (!"false".equals(isSuccess)) {
            // Here the raw bytes are passed on, not the string parseResponse returned, as the
            // notice handlers in this package do. No try block guards this call.
            activity.parseReceivers(bytes);
        } else {
            activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        activity.hideProgressDialog();
    }
}
