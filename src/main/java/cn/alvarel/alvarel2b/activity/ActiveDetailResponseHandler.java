/*
 * Handles the HTTP reply for ActiveDetailActivity. parseData reduces the raw body to a string, and
 * parseResponse consumes that string re-encoded as bytes. The success, rejection and failure
 * branches each dismiss the loading dialog.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class ActiveDetailResponseHandler extends ResultCallback {
    final ActiveDetailActivity activity;

    ActiveDetailResponseHandler(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        String result = activity.parseData(bytes);

        // Only the exact string "false" counts as a rejection. A null result passes this check,
        // and result.getBytes() then throws inside the try, which ends in the error toast.
        if (!"false".equals(result)) {
            try {
                activity.parseResponse(result.getBytes());
            } catch (Exception e) {
                activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
                e.printStackTrace();
            } finally {
                // finally closes the dialog whether parseResponse returns normally or throws.
                activity.dismissDialog();
            }
        } else {
            activity.dismissDialog();
            activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.dismissDialog();
        activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
    }
}
