/*
 * Handles the index activity's request reply, hiding the progress dialog first on every path. A
 * body status of 200 passes the data's string form to parseResponse. Any other status shows the
 * server's msg as a long toast, and a transport failure shows the error_msg string resource.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class PingJiaIndexResponseHandler extends ResultCallback {
   final PingJiaIndexActivity activity;

   PingJiaIndexResponseHandler(PingJiaIndexActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onSuccess(int i, Header[] headers, byte[] bytes) {
      this.activity.hideProgressDialog();
      ResponseModel res = CommonUtils.parseResponse(this.activity, bytes);
      if(res.getStatus() == 200) {
         this.activity.parseResponse(res.getData().toString());
      } else {
         this.activity.showToast(res.getMsg(), Toast.LENGTH_LONG);
      }

   }

   @Override
   public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      this.activity.hideProgressDialog();
      this.activity.showToast(this.activity.getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
   }
}
