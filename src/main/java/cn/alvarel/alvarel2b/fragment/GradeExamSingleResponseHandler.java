/*
 * Handles a single exam's detail request. On success, the fragment converts the body to text, and
 * any result other than "false" goes on to parseDetail as bytes. Failures are ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import org.apache.http.Header;

import cn.alvarel.alvarel2b.http.ResultCallback;

class GradeExamSingleResponseHandler extends ResultCallback {
  private final GradeExamSingleFragment fragment;

  GradeExamSingleResponseHandler(
      GradeExamSingleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    String result = fragment.parseResponse(responseBody);
    if (!"false".equals(result)) {
      fragment.parseDetail(result.getBytes());
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

  }

}
