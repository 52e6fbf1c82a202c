/*
 * Handles the reply when user info is loaded for MeChangeUserInfoActivity. Accepted data is passed
 * to onUserInfoLoaded, and a rejected reply shows the no_data_error toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

class ChangeUserInfoResponseHandler extends ResultCallback {

  private final MeChangeUserInfoActivity activity;

  ChangeUserInfoResponseHandler(final MeChangeUserInfoActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody) {
    // The sentinel "false" from parseData marks a rejected reply; any other string is the payload.
    String isSuccess = activity.parseData(responseBody);
    if (!"false".equals(isSuccess)) {
      // The payload is re-encoded with the platform default charset before being passed on as
      // bytes.
      activity.onUserInfoLoaded(isSuccess.getBytes());
    } else {
      activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
    }
  }

  @Override
  public void onFailure(int statusCode, final org.apache.http.Header[] headers, final byte[] errorResponse, final Throwable error) {
  }
}
