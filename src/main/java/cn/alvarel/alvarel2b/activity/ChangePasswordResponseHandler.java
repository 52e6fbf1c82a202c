/*
 * Handles the HTTP reply to a password change on MeChangePasswdActvity. Success shows a toast and
 * sends the user back to login; a rejection or a transport failure shows an error toast. Both
 * callbacks close the progress dialog first.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.TextUtils;
import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordResponseHandler extends ResultCallback {

  private final MeChangePasswdActvity activity;

  ChangePasswordResponseHandler(final MeChangePasswdActvity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody) {
    // parseData yields the literal "false" for a rejected reply. The dialog is dismissed only
    // after parsing, so it stays up while parseData runs.
    String isSuccess = activity.parseData(responseBody);
    activity.dismissDialog();
    // Any value other than "false" counts as success, and that includes null, since
    // "false".equals(null) is false.
    if (!"false".equals(isSuccess)) {
      activity.showToast(" 修改成功", Toast.LENGTH_LONG);
      activity.returnToLogin();
    } else {
      try {
        // The server's msg field is shown as-is. A body that is not JSON, or has no msg key,
        // throws JSONException and takes the generic message below.
        String result = new JSONObject(new String(responseBody)).getString("msg");
        // A present but empty or null msg also falls back to the generic error string rather than
        // showing a blank toast.
        if (TextUtils.isEmpty(result)) {
          activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
        } else {
          activity.showToast(result, Toast.LENGTH_SHORT);
        }
      } catch (JSONException e) {
        activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
      }
    }
  }

  @Override
  public void onFailure(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody, final Throwable error) {
    activity.dismissDialog();
    activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
  }
}
