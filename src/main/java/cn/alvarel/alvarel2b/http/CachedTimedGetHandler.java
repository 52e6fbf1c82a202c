/*
 * Forwards the outcome of a GET that carried only a time header to the callback and caches each
 * successful body under its url.
 */
package cn.alvarel.alvarel2b.http;

import android.content.Context;

import cn.alvarel.alvarel2b.K12Application;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CachedTimedGetHandler extends AsyncHttpResponseHandler {
    final ApiClient apiClient;
    final ResultCallback callback;
    final Context context;
    final String url;

    CachedTimedGetHandler(ApiClient apiClient, ResultCallback callback, Context context, String url) {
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
        // The callback runs first and the cache write follows, so a callback that throws leaves
        // this response uncached.
        K12Application.getInstance().putCache(context, url, responseBody);
    }
}
