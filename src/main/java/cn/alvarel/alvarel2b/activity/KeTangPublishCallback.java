/*
 * Handles the final publish request of KeTangPublishActivity. The dialog closes in every case, and
 * any status other than "false" finishes the activity with RESULT_OK.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class KeTangPublishCallback extends ResultCallback {
    final KeTangPublishActivity activity;

    KeTangPublishCallback(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = activity.parseStatus(responseBody);
        activity.dismissDialog();
        if (!"false".equals(response)) {
            activity.showToast("发布成功", Toast.LENGTH_LONG);
            // Setting RESULT_OK before finish lets a caller that started this activity for a
            // result see that the publish succeeded.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed request only closes the dialog and shows no toast.
        activity.dismissDialog();
    }
}
