package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

/**
 * Hands the data of the unread teachers reply to the screen; a failed or empty reply shows the
 * error message.
 */
class SchoolUnreadResponseHandler extends ResultCallback {
    private final SchoolUnreadActivity activity;

    SchoolUnreadResponseHandler(SchoolUnreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The dialog is closed first on both paths, so a reply never leaves it showing.
        activity.dismissDialog();
        String data = activity.parseData(responseBody);
        // A literal "false" payload is treated as no data and passed on as null, so parseResponse
        // must accept null.
        activity.parseResponse("false".equals(data) ? null : data.getBytes());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dismissDialog();
        Toast.makeText(activity, R.string.error_msg, Toast.LENGTH_LONG).show();
    }
}
