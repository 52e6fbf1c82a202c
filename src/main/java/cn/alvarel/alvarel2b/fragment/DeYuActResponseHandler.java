/*
 * Handles the list request's reply for the fragment and stops the refresh indicator on both
 * success and failure.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class DeYuActResponseHandler extends ResultCallback {
   final DeYuActMainFeagment fragment;

   DeYuActResponseHandler(DeYuActMainFeagment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      fragment.listView.onRefreshComplete();
      // Any result other than the string "false" is treated as payload, re-encoded with the
      // platform default charset and handed to parseResponse5; "false" adds nothing.
      String isSuccess = fragment.parseResponse(responseBody);

      if(!"false".equals(isSuccess)){
         fragment.parseResponse5(isSuccess.getBytes());
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      fragment.listView.onRefreshComplete();
   }
}
