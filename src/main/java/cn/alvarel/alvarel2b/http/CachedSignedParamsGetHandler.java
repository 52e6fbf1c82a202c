/*
 * Forwards the outcome of a signed GET with query parameters to the callback and caches each
 * successful body.
 */
package cn.alvarel.alvarel2b.http;

import android.content.Context;

import cn.alvarel.alvarel2b.K12Application;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CachedSignedParamsGetHandler extends AsyncHttpResponseHandler {

    final ApiClient apiClient;
    final ResultCallback callback;
    final Context context;
    final String url;

    CachedSignedParamsGetHandler(ApiClient apiClient, ResultCallback callback, Context context, String url) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.context = context;
        this.url = url;
    }

    /**
     * Failures are forwarded to the callback's onFailure.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        callback.onFailure(statusCode, headers, responseBody, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        callback.onSuccess(statusCode, headers, responseBody);
        // The cache key is the url without the params, so different parameter sets for one url
        // share a single entry. The write happens only after the callback returns.
        K12Application.getInstance().putCache(context, url, responseBody);
    }
}
