/*
 * Handles the reply to the exercise submission. The dialog is closed and the raw body logged
 * first. parseStatus then chooses between success, which shows a toast, sets result code 2 and
 * finishes, and a failure toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class ExercisePublishSubmitResponseHandler extends ResultCallback {
    final ExercisePublishActivity activity;

    ExercisePublishSubmitResponseHandler(ExercisePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        activity.dismissDialog();

        CommonUtils.logWithTag("publish", "result = " + new String(bytes));

        String result = activity.parseStatus(bytes);

        // Only the exact string "false" means failure, so a null from parseStatus also takes the
        // success path.
        if (!"false".equals(result)) {
            activity.showToast("提交数据成功", Toast.LENGTH_SHORT);

            // The result is set before finish so the launching screen receives code 2 in
            // onActivityResult.
            activity.setResult(2);

            activity.finish();
        } else {
            activity.showToast("提交数据失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.dismissDialog();
        activity.showToast("提交数据失败", Toast.LENGTH_SHORT);
    }
}
