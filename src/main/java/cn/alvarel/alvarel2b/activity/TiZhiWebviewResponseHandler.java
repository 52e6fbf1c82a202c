/*
 * Loads an HTML fragment taken from a JSON reply into the TiZhiWebviewActivity web view. The
 * loading dialog is closed first, and a no-data toast is the fallback for any non-200 status or
 * network failure.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class TiZhiWebviewResponseHandler
    extends ResultCallback
{

    final TiZhiWebviewActivity activity;

    TiZhiWebviewResponseHandler(TiZhiWebviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.dismissDialog();
        // The body is decoded with the platform default charset before JSON parsing.
        String jsonstr = new String(responseBody);
        CommonUtils.logWithTag("TiZhiWebviewActivity", ("jsonstr = " + jsonstr));
        try {
            JSONObject jsonObj = new JSONObject(jsonstr);
            String status = jsonObj.optString("status");
            // Status is read with optString and compared as text, so both a numeric 200 and the
            // string "200" match.
            if ("200".equals(status)) {
                JSONObject json = jsonObj.optJSONObject("data");
                final String content = json.optString("content");
                // The session id is passed as the base URL, the content is loaded as utf-8 HTML,
                // and no history URL is given.
                activity.webView.loadDataWithBaseURL(K12Application.getInstance().getSessionId(), content, "text/html", "utf-8", null);
            } else {
                activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dismissDialog();
        activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
    }

}
