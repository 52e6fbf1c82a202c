/*
 * Handles the unread request: a usable reply is parsed by parseUnreadResponse, a "false" result
 * shows a no-data error, and a failed request shows a request-error message.
 */
package cn.alvarel.alvarel2b.fragment;

import android.util.Log;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class UnreadResponseHandler extends ResultCallback {
   final UnreadFragment fragment;

   UnreadResponseHandler(UnreadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      String isSuccess = fragment.parseResponse(responseBody);
      Log.i("UnreadFragment", "isSuccess = " + isSuccess);
      if (!"false".equals(isSuccess)) {
         // Parsing exceptions are caught and printed, so a malformed payload shows nothing instead
         // of escaping the callback.
         try {
            fragment.parseUnreadResponse(isSuccess.getBytes());
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         fragment.showError("暂无数据");
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      fragment.showError("请求出错");
   }
}
