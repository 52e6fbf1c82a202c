/*
 * Handles the evaluation request for the fragment. Both outcomes dismiss the progress dialog. On
 * success, the fragment turns the body into text, and any text other than "false" is passed back
 * as bytes to parseEvaluate.
 */
package cn.alvarel.alvarel2b.fragment;

import org.apache.http.Header;

import cn.alvarel.alvarel2b.http.ResultCallback;

class DeyuResponseHandler extends ResultCallback {
  private final DeyuFragment fragment;

  DeyuResponseHandler(
      DeyuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    fragment.hideProgressDialog();
    String result = fragment.parseResponse(responseBody);
    if (!"false".equals(result)) {
      fragment.parseEvaluate(result.getBytes());
    }

  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    fragment.hideProgressDialog();

  }

}
