/*
 * Handles one network response for the activity. On success the dialog is dismissed and the body
 * is parsed, then either passed to parseDetails or met with an error toast. On failure an error
 * toast is shown and the dialog is dismissed.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class FullSubjectResponseHandler extends ResultCallback {
    final FullSubjectActivity activity;
    FullSubjectResponseHandler(FullSubjectActivity activity) { this.activity=activity; }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        activity.dismissDialog();
        String result = activity.parseData(bytes);
        // parseData marks an unusable body with the string "false", and any other result is turned
        // back into bytes for parseDetails.
        if (!"false".equals(result)) {
            activity.parseDetails(result.getBytes());
        } else {
            activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
        activity.dismissDialog();
    }
}
