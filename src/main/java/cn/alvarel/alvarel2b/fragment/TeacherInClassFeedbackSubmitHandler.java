/*
 * Handles the reply to a feedback submission: on success it reports back to the hosting activity
 * and closes it, otherwise the screen stays open with a message.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class TeacherInClassFeedbackSubmitHandler extends ResultCallback {
   final TeacherInClassFeddbackFragment fragment;

   TeacherInClassFeedbackSubmitHandler(TeacherInClassFeddbackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      // The progress dialog is hidden first on both paths, so it never outlives the request.
      fragment.hideProgressDialog();
      ResponseModel responseModel = CommonUtils.parseResponseWithData(fragment.getActivity(), responseBody);

      // Only status 200 counts as success; any other status shows the server's msg text.
      if (responseModel.getStatus() == 200) {
         fragment.showToast("提交成功", Toast.LENGTH_LONG);
         Activity activity = fragment.getActivity();
         // getActivity() is null once the fragment is detached, and then the result and finish are
         // skipped; RESULT_OK tells a caller that started the activity for a result that the
         // submit succeeded.
         if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
         }
      } else {
         fragment.showToast(responseModel.getMsg(), Toast.LENGTH_LONG);
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      fragment.hideProgressDialog();
      fragment.showToast("提交失败，请重新提交", Toast.LENGTH_LONG);
   }
}
