/*
 * Handles the reply to the publish submit request. The loading indicator is hidden first on both
 * paths, and lastKey is saved before the reply is parsed, so it is stored even for an error
 * status. A 200 status with data passes the data string to handleSubmitResult. A 200 without data,
 * an error status or a network failure ends in a long toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.LastKeyPrefs;

import org.apache.http.Header;

class PublishSubmitHandler extends ResultCallback {

    final WeiKe_StartPublishActivity activity;

    PublishSubmitHandler(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.hideLoading();
        LastKeyPrefs.saveGradeAndXueke(activity, activity.lastKey);
        ResponseModel model = CommonUtils.parseResponseStatusCodeWithData(activity,
                responseBody);
        if (model.getStatus() == 200) {
            if (model.getData() != null) {
                activity.handleSubmitResult(model.getData().toString());
            } else {
                activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
            }
        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideLoading();
        activity.showToast("请求失败", Toast.LENGTH_LONG);
    }
}
