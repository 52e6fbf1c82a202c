/*
 * Receives the request result for DistrictSelecterActivity. Both outcomes close the loading dialog
 * first. Success then hands the raw bytes to parseResponse, and failure shows a long network-error
 * toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class DistrictSelecterResponseHandler extends ResultCallback {
    final DistrictSelecterActivity activity;

    DistrictSelecterResponseHandler(DistrictSelecterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        // The dialog is dismissed before parsing, so it is already closed even if parseResponse
        // throws.
        activity.dismissDialog();
        activity.parseResponse(bytes);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.dismissDialog();
        activity.showToast(activity.getResources().getString(R.string.message_net_error),
                Toast.LENGTH_LONG);
    }
}
