/*
 * Handles the reply to the audio upload-token request for the publish screen. The raw body is
 * logged, then the data part is parsed as JSON and its uptoken stored in audioToken before
 * uploadAudio runs, so the upload sees the new token.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class NoticeUploadTokenCallback extends ResultCallback {

    final NoticePublishActivity activity;

    NoticeUploadTokenCallback(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // new String decodes the body with the platform default charset, for logging only.
        CommonUtils.logWithTag("noticepublish", "result = " + new String(responseBody));
        String data = activity.parseData(responseBody);
        // A "false" result or a parse error leaves the audio unuploaded, so the dialog is closed
        // and a failure toast is shown.
        if (!"false".equals(data)) {
            JSONObject json = null;
            try {
                json = new JSONObject(data);
                // getString throws when uptoken is missing, and a data string that is not JSON
                // throws at the constructor; both reach the catch. An exception thrown by
                // uploadAudio is caught the same way, because it runs inside the try.
                activity.audioToken = json.getString("uptoken");
                CommonUtils.logMessage("uptoken = " + activity.audioToken);
                activity.uploadAudio();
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

    /**
     * Failure closes the dialog and shows a failure toast.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dismissDialog();
        activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
    }
}
