/*
 * Passes a successful sport overview response through the fragment's parseResponse and logs the
 * result. It hands that result to handleResponse unless parseResponse returned "false". Failures
 * are ignored, so the screen does not change.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class SportAllResponseHandler extends ResultCallback {

  final SportAllFragment fragment;

  SportAllResponseHandler(SportAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
    String issuccess = fragment.parseResponse(bytes);
    CommonUtils.logWithTag("SportAllFragment", "issuccess = " + issuccess);
    if (!"false".equals(issuccess)) fragment.handleResponse(issuccess.getBytes());
  }

  @Override
  public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
  }
}
