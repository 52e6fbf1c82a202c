/*
 * Handles the reply to a notice-list load. parseData turns the body into a string, and unless it
 * is "false" its bytes go to handleNoticesResponse. Every path (success, "false" or network
 * failure) hides the dialog and stops the pull-to-refresh spinner.
 */
package cn.alvarel.alvarel2b.activity;

import android.util.Log;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class InnerNoticeLoadHandler extends ResultCallback {
    final InnerNoticeActivity activity;

    InnerNoticeLoadHandler(InnerNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] responseBody) {
        String isSuccess = activity.parseData(responseBody);
        Log.i("InnerNoticeActivity", "isSuccess = " + isSuccess);
        if (!"false".equals(isSuccess)) {
            // Exceptions from handleNoticesResponse are printed and swallowed. The finally block
            // still resets the dialog and the spinner.
            try {
                activity.handleNoticesResponse(isSuccess.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                activity.dismissDialog();
                activity.listView.onRefreshComplete();
            }
        } else {
            activity.listView.onRefreshComplete();
            activity.dismissDialog();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        activity.dismissDialog();
        activity.listView.onRefreshComplete();
        // This path shows a plain Toast directly rather than going through showToast.
        Toast.makeText(activity, "连接网络失败，请检查网络！", Toast.LENGTH_LONG).show();
    }

}
