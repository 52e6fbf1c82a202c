/*
 * Handles the class list request of the student index screen. Status 200 passes the data's text to
 * parseClasses. Any other status shows the error state with a no-classes-taught text. A network
 * failure shows the error state with its default text.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class StuIndexResponseHandler extends ResultCallback{
  final StuIndexFragment fragment;

  StuIndexResponseHandler(StuIndexFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    ResponseModel model = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
    if (model.getStatus() == 200) {
      fragment.parseClasses(model.getData().toString());
    } else {
      fragment.stateView.setViewState(MultiStateView.ViewState.ERROR);
      // The text view is found inside the state view's error layout and kept in the fragment's
      // footerView field.
      fragment.footerView = (TextView) fragment.stateView.findViewById(R.id.nodata_msg);
      fragment.footerView.setText("无任课班级");
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    fragment.stateView.setViewState(MultiStateView.ViewState.ERROR);
  }
}
