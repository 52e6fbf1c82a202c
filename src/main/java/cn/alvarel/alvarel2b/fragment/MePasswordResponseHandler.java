/*
 * Handles the password-change reply. MeFragment.parseResponse turns the body into a string, and
 * the exact string "false" marks failure. Any other result shows the success toast and passes the
 * raw body on to onAvatarUploaded. A transport failure shows the failure toast.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

/**
 * 网络请求回调处理
 *
 */

class MePasswordResponseHandler extends ResultCallback {
    final MeFragment fragment;

    MePasswordResponseHandler(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = fragment.parseResponse(responseBody);
        // Only the literal "false" is rejected, so a null result from parseResponse also takes the
        // success branch.
        if (!"false".equals(response)) {
            fragment.showToast("修改成功", Toast.LENGTH_SHORT);
            fragment.onAvatarUploaded(responseBody);
        } else {
            fragment.showToast("修改失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.showToast("修改失败", Toast.LENGTH_SHORT);
    }
}
