/*
 * Parses the delete request's JSON reply directly, after hiding the progress dialog on both
 * success and failure.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PractiseDetailsResponseHandler extends ResultCallback {
   final PractiseDetailsActivity activity;

   PractiseDetailsResponseHandler(PractiseDetailsActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onSuccess(int i, Header[] headers, byte[] bytes) {
      this.activity.hideProgressDialog();

      try {
         JSONObject json = new JSONObject(new String(bytes));
         int status = json.getInt("status");
         String info;
         // On status 200 it shows data.info, sets result code 3 and finishes, so the opener sees
         // code 3 in its result callback. Any other status shows the body's msg and keeps the
         // screen open.
         if(status == 200) {
            info = json.getJSONObject("data").getString("info");
            this.activity.showToast(info, Toast.LENGTH_SHORT);
            this.activity.setResult(3);
            this.activity.finish();
         } else {
            info = json.getString("msg");
            this.activity.showToast(info, Toast.LENGTH_SHORT);
         }
      } catch (JSONException e) {
         this.activity.showToast("Json格式不对", Toast.LENGTH_SHORT);
      }

   }

   @Override
   public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      this.activity.hideProgressDialog();
      // A transport failure shows a fixed failure toast and keeps the screen open.
      this.activity.showToast("提交失败", Toast.LENGTH_SHORT);
   }
}
