/*
 * Forwards the outcome of an unsigned GET with query parameters to the callback and caches each
 * successful body.
 */
package cn.alvarel.alvarel2b.http;

import android.content.Context;

import cn.alvarel.alvarel2b.K12Application;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CachedPlainParamsGetHandler extends AsyncHttpResponseHandler {
    final ApiClient apiClient;
    final ResultCallback callback;
    final Context context;
    final String url;

    CachedPlainParamsGetHandler(ApiClient apiClient, ResultCallback callback, Context context, String url) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.context = context;
        this.url = url;
    }

    /**
     * The callback is told about failures from this handler.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        callback.onFailure(statusCode, headers, responseBody, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        callback.onSuccess(statusCode, headers, responseBody);
        // The body is cached under the bare url, without the params, so requests to one url with
        // different params overwrite the same entry. The write follows the callback, so a callback
        // that throws skips it.
        K12Application.getInstance().putCache(context, url, responseBody);
    }
}
