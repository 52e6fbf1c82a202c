/*
 * Handles the schools request reply for the selector, stopping the refresh spinner first on both
 * paths. A body status of 200 hands the data's string to parseSchools. Any other status is ignored
 * without a message, while a transport failure shows the network-error toast as a long toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class SchoolSelectorResponseHandler extends ResultCallback {
   final SchoolSelectorActivity activity;

   SchoolSelectorResponseHandler(SchoolSelectorActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onSuccess(int i, Header[] headers, byte[] bytes) {
      this.activity.schoolListView.onRefreshComplete();
      ResponseModel res = CommonUtils.parseResponse(this.activity, bytes);
      if(res.getStatus() == 200) {
         this.activity.parseSchools(res.getData().toString());
      }

   }

   @Override
   public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      this.activity.schoolListView.onRefreshComplete();
      this.activity.showToast(this.activity.getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
   }
}
