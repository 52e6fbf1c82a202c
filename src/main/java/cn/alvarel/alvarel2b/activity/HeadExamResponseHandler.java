/*
 * Handles the course request result for HeadExamActivity. It hides the progress dialog first on
 * both paths, so the dialog closes whether data, no data or a network error follows.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;

import org.apache.http.Header;

class HeadExamResponseHandler extends cn.alvarel.alvarel2b.http.ResultCallback {
    private final HeadExamActivity activity;

    HeadExamResponseHandler(HeadExamActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        activity.hideProgressDialog();
        activity.showToast(activity.getResources().getString(R.string.message_net_error),
                Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.hideProgressDialog();
        String result = activity.parseResponse(responseBody);
        // The value "false" from parseResponse means no data and leads to a long toast. Other text
        // is re-encoded to default-charset bytes for parseCourses.
        if (!"false".equals(result)) {
            activity.parseCourses(result.getBytes());
        } else {
            activity.showToast(activity.getResources().getString(R.string.no_data_error),
                    Toast.LENGTH_LONG);
        }
    }
}
