/*
 * Handles the class-list request for KeTangPublishActivity: on success the body goes through
 * parseData and, unless that yields "false", is re-encoded and sent to parseClasses; a "false"
 * result shows a toast and closes the activity.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class ClassListCallback extends ResultCallback {
    final KeTangPublishActivity activity;

    ClassListCallback(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = activity.parseData(responseBody);
        if (!"false".equals(result)) {
            activity.parseClasses(result.getBytes());
        } else {
            activity.showToast("获取班级失败", Toast.LENGTH_LONG);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A transport failure only shows a toast; unlike a "false" result, it leaves the activity
        // open.
        activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
    }
}
