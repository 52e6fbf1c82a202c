/*
 * Handles the upload-token request. The Intent given at construction is held until the reply
 * arrives, then handed to parseUpToken together with the parsed response. A "false" result or a
 * transport failure shows the token-failed toast instead.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

/**
 * 网络请求回调处理
 *
 */

class MeTokenResponseHandler extends ResultCallback {
    final MeFragment fragment;
    final Intent intent;

    MeTokenResponseHandler(MeFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = fragment.parseResponse(responseBody);
        if (!"false".equals(response)) {
            // getBytes re-encodes the parsed string with the platform default charset before
            // parseUpToken reads it.
            fragment.parseUpToken(response.getBytes(), intent);
        } else {
            fragment.showToast("获取token失败" , Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.showToast("获取token失败", Toast.LENGTH_SHORT);
    }
}
