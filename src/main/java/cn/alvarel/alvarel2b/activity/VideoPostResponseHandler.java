/*
 * Handles the reply to posting a video. On status 200 it broadcasts the video id over EventBus and
 * closes VideoDetailsActivity; otherwise it toasts the server message.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.widget.Toast;

import cn.alvarel.alvarel2b.event.BundleEvent;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class VideoPostResponseHandler
    extends ResultCallback
{

    final VideoDetailsActivity activity;

    VideoPostResponseHandler(VideoDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseModel responseModel = CommonUtils.parseResponseStatusCodeWithData(activity, responseBody);
        CommonUtils.logWithTag("video activity", ("post data = " + new String(responseBody)));
        if ((responseModel.getStatus() == 200)) {

            // The bundle carries the id under the key "videoid", sent with event code 10011, which
            // subscribers match on.
            Bundle bundle = new Bundle();
            bundle.putString("videoid", activity.videoId);
            de.greenrobot.event.EventBus.getDefault().post(new BundleEvent(10011, bundle));
            // The event is posted before finish, so it goes out while this screen is still alive.
            activity.finish();
        } else {
            activity.showToast(responseModel.getMsg(), Toast.LENGTH_LONG);
        }
    }

    /**
     * A network failure does nothing here: no toast appears and the screen stays open.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

}
