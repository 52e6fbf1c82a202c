/*
 * Handles the notice-detail reply for NoticeDetailActivity. Accepted data is passed to
 * onDetailLoaded, and the progress dialog is closed on every path, including failure, which also
 * toasts error_msg.
 */
package cn.alvarel.alvarel2b.activity;

import android.util.Log;
import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

class NoticeDetailResponseHandler extends ResultCallback {

  private final NoticeDetailActivity activity;

  NoticeDetailResponseHandler(final NoticeDetailActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody) {
    // The sentinel "false" from parseData marks a rejected reply; it is logged either way.
    String isSuccess = activity.parseData(responseBody);
    Log.i("NoticeDetailActivity", "NoticeDetailActivity" + isSuccess);
    if (!"false".equals(isSuccess)) {
      try {
        // Exceptions from onDetailLoaded are printed and not rethrown. The finally block still
        // closes the dialog, so a bad payload cannot leave it on screen.
        activity.onDetailLoaded(isSuccess.getBytes());
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        activity.dismissDialog();
      }
    } else {
      activity.dismissDialog();
    }
  }

  @Override
  public void onFailure(int statusCode, final org.apache.http.Header[] headers, final byte[] errorResponse, final Throwable error) {
    // The toast is built directly from the resource id, not through the activity's showToast
    // helper.
    android.widget.Toast.makeText(activity, R.string.error_msg, Toast.LENGTH_SHORT).show();
    activity.dismissDialog();
  }
}
