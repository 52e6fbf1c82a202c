/*
 * Handles the exam-list reply: only status 200 with non-null data switches the state view to
 * content and passes the data, as text, to parseExamList.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class XueKeExamResponseHandler extends ResultCallback {
   final XueKeExamFragment fragment;

   XueKeExamResponseHandler(XueKeExamFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      ResponseModel responseModel = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
      // There are three error paths: status 200 with null data shows no_data_error, any other
      // status shows the server msg, and a failed request shows error_msg; unlike the class-list
      // handler, these appear on every load.
      if(responseModel.getStatus() == 200){
         if(responseModel.getData()!=null){
            fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
            fragment.parseExamList(responseModel.getData().toString());
         }else{
            fragment.showErrorMessage(fragment.getResources().getString(R.string.no_data_error));
         }
      }else {
         fragment.showErrorMessage(responseModel.getMsg());
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      fragment.showErrorMessage(fragment.getResources().getString(R.string.error_msg));
   }
}
