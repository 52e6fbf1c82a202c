/*
 * Parses the feedback response with the shared CommonUtils helper. It passes the data's text to
 * the fragment's parseResponse only when the status is 200. Any other status, and any network
 * failure, leaves the screen as it was.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class TeacherInClassFeedbackResponseHandler extends ResultCallback {
  final TeacherInClassFeddbackFragment fragment;

  TeacherInClassFeedbackResponseHandler(TeacherInClassFeddbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    ResponseModel model = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
    if (model.getStatus() == 200) {
      fragment.parseResponse(model.getData().toString());
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
  }
}
