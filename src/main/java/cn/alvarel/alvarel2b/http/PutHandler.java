/*
 * Relays the success or failure of a PUT to the callback, with status, headers and body unchanged.
 * Nothing is cached.
 */
package cn.alvarel.alvarel2b.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PutHandler extends AsyncHttpResponseHandler {
    final ApiClient apiClient;
    final ResultCallback callback;

    PutHandler(ApiClient apiClient, ResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        callback.onFailure(statusCode, headers, responseBody, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        callback.onSuccess(statusCode, headers, responseBody);
    }
}
