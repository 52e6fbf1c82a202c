/*
 * Handles the status reply in the publish flow of WeiKe_StartPublishActivity. It saves lastKey
 * before looking at the reply, so the key is stored even when the server reports an error. A 200
 * status calls showNext(101, 4), toasts any non-empty message and hands the data to
 * handlePublishResult. An error status or a network failure calls showNext(101, 2) and shows a
 * toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.TextUtils;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.LastKeyPrefs;

import org.apache.http.Header;

class PublishStatusHandler extends ResultCallback {

    final WeiKe_StartPublishActivity activity;

    PublishStatusHandler(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LastKeyPrefs.saveGradeAndXueke(activity, activity.lastKey);
        ResponseModel model = CommonUtils.parseResponseStatusCodeWithData(activity,
                responseBody);
        if (model.getStatus() == 200) {
            activity.showNext(101, 4);
            if(!TextUtils.isEmpty(model.getMsg()))
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);

            // With null data the message is toasted again, so a non-empty message can appear
            // twice.
            if (model.getData() != null) {
                activity.handlePublishResult(model.getData().toString());
            } else {

                activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
            }

        } else {
            activity.showNext(101, 2);
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showToast("请求失败", Toast.LENGTH_LONG);
        activity.showNext(101, 2);
    }
}
