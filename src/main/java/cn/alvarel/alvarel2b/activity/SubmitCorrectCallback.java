/*
 * Handles the submit request of LianXiCorrectActivity: the progress dialog is hidden, and only a
 * status of exactly "true" counts as success.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class SubmitCorrectCallback extends ResultCallback {
    final LianXiCorrectActivity activity;

    SubmitCorrectCallback(LianXiCorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.hideProgressDialog();
        String response = activity.parseStatus(responseBody);
        if ("true".equals(response)) {
            activity.showToast("提交成功", Toast.LENGTH_LONG);
            // On success, the position and both result lists go back in an intent with result code
            // 2, so the caller receives 2 rather than RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("position", activity.position);
            intent.putExtra("answerList", activity.allResults);
            intent.putExtra("errorList", activity.wrongResults);
            activity.setResult(2, intent);
            activity.finish();
        } else {
            activity.showToast("提交失败，请再试一次", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideProgressDialog();
        // Failures keep the activity open and show a retry toast.
        activity.showToast("提交失败，请再试一次", Toast.LENGTH_LONG);
    }
}
