/*
 * Handles the student list request. Status 200 switches the state view to content and passes the
 * data's text to parseList; any other status shows the server's msg through showError.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class StuListResponseHandler extends ResultCallback {

  final StuListFragment fragment;

  StuListResponseHandler(StuListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    ResponseModel model = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
    if (model.getStatus() == 200) {
      fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
      fragment.parseList(model.getData().toString());
    } else {
      fragment.showError(model.getMsg());
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    // A failure can arrive after the fragment has left its activity. The message comes from that
    // activity's resources, so nothing is shown in that case.
    if (fragment.getActivity() != null) {
      fragment.showError(fragment.getActivity().getResources().getString(R.string.error_msg));
    }
  }
}
