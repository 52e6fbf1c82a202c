/*
 * Handles the reply to saving edited user info on MeChangeUserInfoActivity. Accepted data goes to
 * onSaveResponse; rejections and failures end in a long toast. No progress dialog is dismissed
 * here.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeUserInfoCommitResponseHandler extends ResultCallback {

  private final MeChangeUserInfoActivity activity;

  ChangeUserInfoCommitResponseHandler(final MeChangeUserInfoActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody) {
    String isSuccess = activity.parseData(responseBody);
    // parseData returns the string "false" on rejection; any other value is treated as the saved
    // payload.
    if (!"false".equals(isSuccess)) {
      // The parsed string is turned back into bytes with the platform default charset before being
      // handed on.
      activity.onSaveResponse(isSuccess.getBytes());
    } else {
      String strJson = new String(responseBody);
      JSONObject jsonObject;
      try {
        jsonObject = new JSONObject(strJson);
        // getString throws JSONException when msg is absent or the body is not JSON, which routes
        // to the generic commit_fail text.
        activity.showToast(jsonObject.getString("msg"), Toast.LENGTH_LONG);
      } catch (JSONException e) {
        activity.showToast(activity.getResources().getString(R.string.commit_fail), Toast.LENGTH_LONG);
      }
    }
  }

  @Override
  public void onFailure(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody, final Throwable error) {
    activity.showToast(activity.getResources().getString(R.string.commit_fail), Toast.LENGTH_LONG);
  }
}
