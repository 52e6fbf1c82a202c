/*
 * Handles the reply to a feedback submission. The progress dialog is hidden on any outcome. A
 * parseStatus result other than "false" shows a success toast and closes the host activity with
 * RESULT_OK; "false" shows a failure toast.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HomeworkFeedbackSubmitResponseHandler extends ResultCallback {
    final HomeworkFeedbackFragment target;

    HomeworkFeedbackSubmitResponseHandler(HomeworkFeedbackFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        target.hideProgressDialog();
        String isSuccess = target.parseStatus(responseBody);
        if (!"false".equals(isSuccess)) {
            target.showToast("提交数据成功", Toast.LENGTH_SHORT);
            // getActivity returns null once the fragment is detached, so the result is set and the
            // activity finished only when one is present.
            Activity activity = target.getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            target.showToast("提交数据失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        target.hideProgressDialog();
    }
}
