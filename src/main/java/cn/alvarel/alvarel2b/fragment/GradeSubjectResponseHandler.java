/*
 * Handles the subject exams request. On success, the fragment converts the body to text, and
 * unless that text is "false" it is parsed as the exam list through parseExams. Failures do
 * nothing.
 */
package cn.alvarel.alvarel2b.fragment;

import org.apache.http.Header;

import cn.alvarel.alvarel2b.http.ResultCallback;

class GradeSubjectResponseHandler extends ResultCallback {
  private final GradeSubjectFragment fragment;

  GradeSubjectResponseHandler(
      GradeSubjectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    String result = fragment.parseResponse(responseBody);
    if (!"false".equals(result)) {
      fragment.parseExams(result.getBytes());
    }

  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

  }

}
