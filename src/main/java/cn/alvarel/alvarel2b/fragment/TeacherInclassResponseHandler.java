/*
 * Handles the class-list reply: with status 200 the state view switches to content and the data,
 * as text, goes to parseResponse; otherwise an error is shown, but only on the first load.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class TeacherInclassResponseHandler extends ResultCallback {
   final TeacherInclassFragment fragment;

   TeacherInclassResponseHandler(TeacherInclassFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      ResponseModel responseModel = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
      // The refresh indicator stops whatever the status, so a pull never keeps spinning.
      fragment.listView.onRefreshComplete();
      CommonUtils.logMessage("onSuccess = " + new String(responseBody));
      if (responseModel.getStatus() == 200) {
         fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
         fragment.parseResponse(responseModel.getData().toString());
      } else {
         // After the first load, a rejected refresh only ends the spinner and leaves the rows
         // already shown.
         if (fragment.firstLoad){
            fragment.showError(responseModel.getMsg());
         }
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      // The same firstLoad rule applies to failed requests, using the generic error_msg text.
      fragment.listView.onRefreshComplete();
      if (fragment.firstLoad){
         fragment.showError(fragment.getResources().getString(R.string.error_msg));
      }
   }
}
