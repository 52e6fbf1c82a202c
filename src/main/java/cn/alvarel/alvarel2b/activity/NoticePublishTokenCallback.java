/*
 * Handles the reply to the image upload-token request for the publish screen. The reply's data is
 * parsed as JSON and its uptoken stored in imageToken before uploadImages starts, so the uploads
 * see the token. When hasImageAndVoice is set, requestAudioToken follows.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class NoticePublishTokenCallback extends ResultCallback {

    final NoticePublishActivity activity;

    NoticePublishTokenCallback(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String data = activity.parseData(responseBody);
        // "false" means the server reply held no data; the dialog is then closed and a failure
        // toast is shown.
        if (!"false".equals(data)) {
            JSONObject json = null;
            try {
                json = new JSONObject(data);
                // getString throws when uptoken is absent, and a data string that is not JSON
                // throws at the constructor. Both go to the catch, which closes the dialog and
                // shows the retry toast.
                activity.imageToken = json.getString("uptoken");
                CommonUtils.logMessage("uptoken = " + activity.imageToken);
                // Because uploadImages and requestAudioToken run inside the try, an exception from
                // either also takes the failure path.
                activity.uploadImages();
                if (activity.hasImageAndVoice) {
                    activity.requestAudioToken();
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.dismissDialog();
                activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            }
        } else {
            activity.dismissDialog();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed token request closes the progress dialog and shows a failure toast.
        CommonUtils.logMessage("faile  faile");
        activity.dismissDialog();
        activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
    }
}
