/*
 * Forwards the outcome of an unsigned GET to the callback and, on success, stores the response
 * body in the application cache under the request url.
 */
package cn.alvarel.alvarel2b.http;

import android.content.Context;

import cn.alvarel.alvarel2b.K12Application;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CachedPlainGetHandler extends AsyncHttpResponseHandler {

    final ApiClient apiClient;
    final ResultCallback callback;
    final Context context;
    final String url;

    CachedPlainGetHandler(ApiClient apiClient, ResultCallback callback, Context context, final String url) {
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
        // The cache write comes after the callback, so an exception thrown by the callback skips
        // caching.
        callback.onSuccess(statusCode, headers, responseBody);
        K12Application.getInstance().putCache(context, url, responseBody);
    }
}
