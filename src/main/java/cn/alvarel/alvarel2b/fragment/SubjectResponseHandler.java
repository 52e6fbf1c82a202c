/*
 * Ends the fragment's progress dialog on every outcome. On success it passes the body through
 * parseResponse and hands the result to parseExamResponse unless that returned "false".
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class SubjectResponseHandler extends ResultCallback {

  final SubjectFragment fragment;

  SubjectResponseHandler(SubjectFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    fragment.hideProgressDialog();
    String str = fragment.parseResponse(responseBody);
    if (!"false".equals(str)) {
      fragment.parseExamResponse(str.getBytes());
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    fragment.hideProgressDialog();
  }
}
