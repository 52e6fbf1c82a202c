package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Receives the audio upload token and starts the audio upload.
 */
class NoticeUploadTokenCallback extends ResultCallback {

    final NoticePublishActivity activity;

    NoticeUploadTokenCallback(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        CommonUtils.logWithTag("noticepublish", "result = " + new String(responseBody));
        String data = activity.parseData(responseBody);
        // A "false" result leaves the audio unuploaded, so the notice is never submitted.
        if (!"false".equals(data)) {
            JSONObject json = null;
            try {
                json = new JSONObject(data);
                activity.audioToken = json.getString("uptoken");
                CommonUtils.logMessage("uptoken = " + activity.audioToken);
                activity.uploadAudio();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failure is ignored; nothing is logged or shown to the user.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
