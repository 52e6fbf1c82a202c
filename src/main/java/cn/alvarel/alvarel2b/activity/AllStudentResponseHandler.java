/*
 * Handles the HTTP reply for AllStudentActivity's student list. A body status of 200 passes the
 * data's string form to the activity's parseResponse. Any other status, or a transport failure,
 * switches the activity's state view to ERROR.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView.ViewState;

import org.apache.http.Header;

class AllStudentResponseHandler extends ResultCallback {
   final AllStudentActivity activity;

   AllStudentResponseHandler(AllStudentActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onSuccess(int i, Header[] headers, byte[] bytes) {
      CommonUtils.logWithTag("allstudentactivity", "data = " + new String(bytes));
      // The status checked next is the one inside the parsed body, not the HTTP code i.
      ResponseModel res = CommonUtils.parseResponse(this.activity, bytes);
      if(res.getStatus() == 200) {
         this.activity.parseResponse(res.getData().toString());
      } else {
         this.activity.stateView.setViewState(ViewState.ERROR);
      }

   }

   @Override
   public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      this.activity.stateView.setViewState(ViewState.ERROR);
   }
}
