/*
 * Handles the reply to the class-list request on the publish screen. On status 200 the data object
 * is passed as a string to parseClasses. Any other status shows the server's message. A transport
 * failure shows the no-data error string.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HomeworkPublishResponseHandler extends ResultCallback {
    final HomeworkPublishActivity activity;

    HomeworkPublishResponseHandler(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // The dialog is closed first, so it goes away whatever status comes back.
        activity.dismissDialog();
        CommonUtils.logWithTag("HomeworkPublishActivity", "result = " + new String(bytes));
        ResponseModel responseModel = CommonUtils.parseResponse(activity, bytes);
        // Only 200 counts as success. Any other code, for example 500, falls to the toast with the
        // server's msg.
        if (responseModel.getStatus() == 200) {
            activity.parseClasses(responseModel.getData().toString());
        } else {
            activity.showToast(responseModel.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.showToast(activity.getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        activity.dismissDialog();
    }
}
