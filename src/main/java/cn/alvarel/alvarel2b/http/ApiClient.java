/*
 * Sends HTTP requests through one AsyncHttpClient and hands each outcome to a ResultCallback
 * through a handler built for that request. Signed calls take the current time, compute a
 * signature with CommonUtils, and attach time, sign and the logged-in user id as headers. Timed
 * calls attach only the time, and plain calls attach nothing extra. The GET handlers also store
 * successful bodies in the application cache, keyed by url.
 */
package cn.alvarel.alvarel2b.http;

import android.content.Context;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Wraps one shared AsyncHttpClient. Headers added through addHeader persist on that client; time, sign
 * and uid go with their own request, since two requests under way at once would otherwise share them.
 */
public class ApiClient {

    /**
     * Every request from this instance goes through this client, so its timeout and any header
     * added through addHeader apply to all of them.
     */
    AsyncHttpClient client = new AsyncHttpClient();

    public ApiClient() {
        // 100 * 60 * 1000 = 6,000,000 ms, which is a timeout of 100 minutes.
        client.setTimeout(100*60*1000);
    }

    public void cancelAll() {
        // Passing true lets requests that are already running be interrupted, not only queued
        // ones.
        this.client.cancelAllRequests(true);
    }

    public void getSigned(final Context context, final String url, final ResultCallback callback) {
        final long time = System.currentTimeMillis();
        // The time goes into the signed string only; the url is sent unchanged and the time
        // travels in a header. For url "x?a=1" and time 1700, the signed string is
        // "x?a=1&time=1700".
        final String signPath = url + "&time=" + time;
        CommonUtils.logMessage("doGet " + "sign = " + CommonUtils.signApiPath(signPath));
        client.get(context, url, signedHeaders(time, CommonUtils.signApiPath(signPath)), null, new CachedSignedGetHandler(this, callback, context, url));
    }

    public void getPlain(final Context context, final String url, final ResultCallback callback, boolean plain) {
        client.get(context, url, new CachedPlainGetHandler(this, callback, context, url));
    }

    public void getWithParams(final Context context, final String url, final RequestParams params, final ResultCallback callback) {
        final long time = System.currentTimeMillis();
        // Time is put into params before signing, so it is sent as a query parameter and is also
        // covered by the signature over url plus params.toString().
        params.put("time", time);
        CommonUtils.logMessage("sign = " + CommonUtils.signApiPath(url + params.toString()));
        client.get(context, url, signedHeaders(time, CommonUtils.signApiPath(url + params.toString())), params, new CachedSignedParamsGetHandler(this, callback, context, url));
    }

    public void getWithParamsPlain(final Context context, final String url, final RequestParams params, final ResultCallback callback, boolean plain) {
        client.get(url, params, new CachedPlainParamsGetHandler(this, callback, context, url));
    }

    public void delete(final String url, final ResultCallback callback) {
        client.delete(url, new DeleteHandler(this, callback));
    }

    public void postSigned(String url, RequestParams params, final ResultCallback callback) {
        final long time = System.currentTimeMillis();
        // Time is added before signRequestParams runs, so the signature covers it along with the
        // other fields.
        params.put("time", time);
        client.post(null, url, signedHeaders(time, CommonUtils.signRequestParams(params)), params, null, new SignedPostHandler(this, callback));
    }

    public void postPlain(String url, RequestParams params, final ResultCallback callback, boolean plain) {
        client.post(url, params, new PlainPostHandler(this, callback));
    }

    private Header[] signedHeaders(long time, String sign) {
        // The uid is read through the application's login info on every call. If the login info or
        // the user info is null, the chain throws NullPointerException before any request is sent.
        return new Header[]{new BasicHeader("time", String.valueOf(time)), new BasicHeader("sign", sign),
                new BasicHeader("uid", K12Application.getInstance().getLoginInfo().getUser_info().getUser_id())};
    }

    public void addHeader(String key, String value) {
        client.addHeader(key, value);
    }

    public void getTimed(final Context context, final String url, final ResultCallback callback) {
        final long time = System.currentTimeMillis();
        final String signPath = url + "&time=" + time;
        client.get(context, url, new Header[]{new BasicHeader("time", String.valueOf(time))}, null, new CachedTimedGetHandler(this, callback, context, url));
    }

    public void put(final String url, RequestParams params, final ResultCallback callback) {
        client.put(url, params, new PutHandler(this, callback));
    }

    public void postTimed(String url, RequestParams params, final ResultCallback callback) {
        final long time = System.currentTimeMillis();
        // Only a time header goes out; params are posted as given, with no time field and no
        // signature.
        client.post(null, url, new Header[]{new BasicHeader("time", String.valueOf(time))}, params, null, new TimedPostHandler(this, callback));
    }
}
