/*
 * Forwards the outcome of a signed GET to the callback and, on success, caches the body under the
 * url passed to ApiClient.getSigned.
 */
package cn.alvarel.alvarel2b.http;

import android.content.Context;

import cn.alvarel.alvarel2b.K12Application;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CachedSignedGetHandler extends AsyncHttpResponseHandler {
    final ApiClient apiClient;
    final ResultCallback callback;
    final Context context;
    final String url;

    CachedSignedGetHandler(ApiClient apiClient, ResultCallback callback, Context context, String url) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        callback.onFailure(statusCode, headers, responseBody, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        callback.onSuccess(statusCode, headers, responseBody);
        // The body is stored only after the callback returns. Failures are forwarded but never
        // cached, so this handler leaves any earlier cached body in place.
        K12Application.getInstance().putCache(context, url, responseBody);
    }
}
