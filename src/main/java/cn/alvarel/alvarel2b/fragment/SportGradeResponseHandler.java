/*
 * Turns a sport grade response into screen state. Status 200 with data switches the multi-state
 * view to content and passes the data's text to parseModel. Missing data, any other status, or a
 * network failure goes to showError with a matching message.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class SportGradeResponseHandler extends ResultCallback {

  final SportGradeNormalFragment fragment;

  SportGradeResponseHandler(SportGradeNormalFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    ResponseModel model = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
    if (model.getStatus() == 200) {
      if (model.getData() != null) {
        fragment.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        fragment.parseModel(model.getData().toString());
      } else {
        // Status 200 without data is treated as an error and uses the local no-data message
        // instead of the server's msg.
        fragment.showError(fragment.getResources().getString(R.string.no_data_error));
      }
    } else {
      fragment.showError(model.getMsg());
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    fragment.showError(fragment.getResources().getString(R.string.error_msg));
  }
}
