/*
 * Passes a successful in-class detail response through the fragment's parseResponse and, unless
 * that returned "false", hands its bytes to parseDetail. Failures are ignored, so the screen does
 * not change.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class TeacherInClassDetailResponseHandler extends ResultCallback {
  final TeacherInClassDetailFragment fragment;

  TeacherInClassDetailResponseHandler(TeacherInClassDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    String str = fragment.parseResponse(responseBody);
    if (!"false".equals(str)) {
      fragment.parseDetail(str.getBytes());
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
  }
}
