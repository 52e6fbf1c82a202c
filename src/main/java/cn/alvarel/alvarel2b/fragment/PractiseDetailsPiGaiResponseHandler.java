/*
 * Handles the answer to a grading list request. Both outcomes first end the pull-to-refresh
 * animation. On success the body goes through the fragment's parseResponse, which yields "false"
 * for a rejected response; any other result is passed to handleResponse together with the stored
 * page. On failure the msg field of a JSON error body is shown as a toast if it is present.
 */
package cn.alvarel.alvarel2b.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PractiseDetailsPiGaiResponseHandler extends ResultCallback {

  final PractiseDetailsPiGaiFragment fragment;
  /**
   * The value given at construction, passed unchanged to handleResponse.
   */
  final int page;

  PractiseDetailsPiGaiResponseHandler(PractiseDetailsPiGaiFragment fragment, int page) {
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
    fragment.pullToRefresh.onRefreshComplete();
    String issuccess = fragment.parseResponse(bytes);
    CommonUtils.logWithTag("PractiseDetailsPiGaiFragment", "issuccess = " + issuccess);
    if (!"false".equals(issuccess)) fragment.handleResponse(issuccess.getBytes(), page);
  }

  @Override public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    fragment.pullToRefresh.onRefreshComplete();
    // A missing body becomes an empty string, which fails to parse as JSON and so shows no toast.
    String s = bytes == null ? "" : new String(bytes);
    try {
      JSONObject object = new JSONObject(s);
      String msg = object.getString("msg");
      if (!TextUtils.isEmpty(msg)) {
        fragment.showToast(msg, Toast.LENGTH_SHORT);
      }
    } catch (JSONException e) {
    }
  }
}
