/*
 * Handles the login reply on LoginActivity. Accepted data is handed to onLoginResponse; a
 * rejection or transport failure shows the same long toast telling the user to check username and
 * password.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class LoginResponseHandler extends ResultCallback {

  private final LoginActivity activity;

  LoginResponseHandler(final LoginActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, final org.apache.http.Header[] headers, final byte[] responseBody) {
    // The dialog is closed before parsing, so it goes away even if parsing or later steps throw.
    activity.dismissDialog();
    String isSuccess = activity.parseData(responseBody);
    CommonUtils.logWithTag("LoginActivity", "isSuccess = " + isSuccess);
    // Only the literal "false" means rejection; the parsed string is re-encoded as bytes for
    // onLoginResponse.
    if (!"false".equals(isSuccess)) {
      activity.onLoginResponse(isSuccess.getBytes());
    } else {
      activity.showToast("登录失败，请检查用户名和密码", Toast.LENGTH_LONG);
    }
  }

  @Override
  public void onFailure(int statusCode, final org.apache.http.Header[] headers, final byte[] errorResponse, final Throwable error) {
    activity.dismissDialog();
    activity.showToast("登录失败，请检查用户名和密码", Toast.LENGTH_LONG);
  }
}
