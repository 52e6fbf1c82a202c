/*
 * Handles the reply to the final publish request. On a 200 status it saves the activity's lastKey
 * through LastKeyPrefs and posts, on the default EventBus, a BundleEvent tagged 10012 that carries
 * videoId under "videoid". It then finishes the activity. Other statuses and network failures only
 * show a long toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.widget.Toast;

import cn.alvarel.alvarel2b.event.BundleEvent;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.LastKeyPrefs;

import org.apache.http.Header;

class PublishFinishHandler extends ResultCallback {

    final WeiKe_StartPublishActivity activity;

    PublishFinishHandler(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseModel model = CommonUtils.parseResponseStatusCodeWithData(activity,
                responseBody);
        if (model.getStatus() == 200) {
            Bundle bundle = new Bundle();
            bundle.putString("videoid", activity.videoId);
            // Unlike PublishStatusHandler and PublishSubmitHandler, this handler saves the key
            // only after a 200 status.
            LastKeyPrefs.saveGradeAndXueke(activity, activity.lastKey);
            BundleEvent event = new BundleEvent(
                    10012,bundle);
            de.greenrobot.event.EventBus.getDefault().post(event);
            activity.finish();


        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showToast("请求失败", Toast.LENGTH_LONG);
    }
}
