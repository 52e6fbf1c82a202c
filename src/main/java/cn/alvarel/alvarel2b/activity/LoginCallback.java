/*
 * Handles the login request made by LaunchActivity. A "false" result and a transport failure both
 * show the same toast and call goToLogin.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class LoginCallback extends ResultCallback {
    final LaunchActivity activity;

    LoginCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = activity.parseLoginResponse(responseBody);
        if (!"false".equals(result)) {
            // Any other result is re-encoded to bytes and handed to parseStartResponse.
            activity.parseStartResponse(result.getBytes());
        } else {
            activity.showToast("登录失败，请检查用户名和密码", Toast.LENGTH_LONG);
            activity.goToLogin();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showToast("登录失败，请检查用户名和密码", Toast.LENGTH_LONG);
        activity.goToLogin();
    }
}
