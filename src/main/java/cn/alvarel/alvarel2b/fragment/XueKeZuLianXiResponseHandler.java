/*
 * Handles the subject reply: a usable result goes to parseSubjects, while a "false" result and a
 * failed request both show the no_data_error toast.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class XueKeZuLianXiResponseHandler extends ResultCallback {
   final XueKeZuLianXiFragment fragment;

   XueKeZuLianXiResponseHandler(XueKeZuLianXiFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      // The result serves as both flag and payload: the string "false" marks no data, and anything
      // else is re-encoded with the platform default charset and parsed.
      String isSuccess = fragment.parseResponse(responseBody);

      if(!"false".equals(isSuccess)){
         fragment.parseSubjects(isSuccess.getBytes());
      }else {
         fragment.showToast(fragment.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      fragment.showToast(fragment.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
   }
}
