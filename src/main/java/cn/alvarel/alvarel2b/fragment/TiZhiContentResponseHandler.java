/*
 * Loads HTML content into the fragment's WebView: when the JSON reply has status "200", its
 * data.content is loaded, and any other status shows a no_data_error toast.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class TiZhiContentResponseHandler extends ResultCallback {
   final TiJianFragment fragment;

   TiZhiContentResponseHandler(TiJianFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      String jsonStr = new String(responseBody);
      CommonUtils.logWithTag("TiZhiWebviewActivity", "jsonstr = " + jsonStr);
      try {
         JSONObject obj = new JSONObject(jsonStr);
         // optString turns a numeric status into text, so both 200 and "200" pass this check.
         if ("200".equals(obj.optString("status"))) {
            JSONObject data = obj.optJSONObject("data");
            // A missing data object leaves data null and makes this call throw; that case and
            // malformed JSON both end in the catch below, which only prints the trace and leaves
            // the WebView as it was.
            String content = data.optString("content");
            // The session id is passed as the base URL, the content is loaded as UTF-8 text/html,
            // and no history URL is given.
            fragment.webView.loadDataWithBaseURL(K12Application.getInstance().getSessionId(), content, "text/html", "utf-8", null);
         } else {
            fragment.showToast(fragment.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      // 错误回调
   }
}
