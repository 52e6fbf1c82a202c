/*
 * Handles the course request result for HeadInclassActivity. This handler hides the progress
 * dialog only on failure and on the no-data path; a usable result goes to parseCourses without
 * hiding it here.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;

import org.apache.http.Header;

class HeadInclassResponseHandler extends cn.alvarel.alvarel2b.http.ResultCallback {
    private final HeadInclassActivity activity;

    HeadInclassResponseHandler(HeadInclassActivity activity) {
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
        String result = activity.parseResponse(responseBody);
        // A result of "false" marks no usable data. Any other text is re-encoded with the default
        // charset and parsed as courses.
        if (!"false".equals(result)) {
            activity.parseCourses(result.getBytes());
        } else {
            activity.hideProgressDialog();
            activity.showToast(activity.getResources().getString(R.string.no_data_error),
                    Toast.LENGTH_LONG);
        }
    }
}
