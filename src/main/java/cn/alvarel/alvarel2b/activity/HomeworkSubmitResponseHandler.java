/*
 * Handles the reply to the final homework submission. Status 200 shows the server message, sets
 * RESULT_OK and closes the screen. Any other status only shows the message and leaves the screen
 * open.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HomeworkSubmitResponseHandler extends ResultCallback {
    final HomeworkPublishActivity activity;

    HomeworkSubmitResponseHandler(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // Closing the dialog first covers every outcome below.
        activity.dismissDialog();
        ResponseModel model = CommonUtils.parseResponseWithData(activity, bytes);
        if (model.getStatus() == 200) {
            activity.showToast(model.getMsg(), Toast.LENGTH_SHORT);
            // The result has to be set before finish for the launching screen to receive
            // RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Network failure gets a fixed message, since there is no server msg to show.
        activity.dismissDialog();
        activity.showToast("提交数据失败", Toast.LENGTH_SHORT);
    }
}
