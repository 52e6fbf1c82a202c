/*
 * Handles the answers request for the fragment: a usable reply goes to parseAnswers, while a
 * "false" result or a failed request leaves the fragment unchanged.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class TeacherInclassAnswerResponseHandler extends ResultCallback {
   final TeacherInclassAnswerFragment fragment;

   TeacherInclassAnswerResponseHandler(TeacherInclassAnswerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      String isSuccess = fragment.parseResponse(responseBody);

      // The payload is re-encoded with the platform default charset before parsing.
      if(!"false".equals(isSuccess)){
         fragment.parseAnswers(isSuccess.getBytes());
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

   }
}
