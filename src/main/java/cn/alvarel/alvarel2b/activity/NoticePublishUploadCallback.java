/*
 * Receives the completion of the audio upload for the publish screen. On success it stores the
 * returned key in voiceAddr and sets audioUploaded. It then submits at once when no photos were
 * selected, or only if imagesUploaded is already set; otherwise the image callback submits after
 * the last image.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class NoticePublishUploadCallback implements UpCompletionHandler {

    final NoticePublishActivity activity;

    NoticePublishUploadCallback(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {

        try {
            // A null or non-OK info, or a null response, ends in the catch. The catch dismisses
            // the progress dialog, shows a retry toast and calls http.cancelAll.
            if (info == null || !info.isOK()) {
                throw new IllegalStateException(info == null ? "upload failed" : info.error);
            }
            CommonUtils.logWithTag("publish", "jsonobject = " + response.toString());
            activity.voiceAddr = response.optString("key");
            // The flag is set before the check, so whichever upload finishes second sees the
            // other's flag and submits.
            activity.audioUploaded = true;
            if (activity.selectedPhotos.size() == 0) {
                activity.submitNotice();
            } else {
                if (activity.imagesUploaded) {
                    activity.submitNotice();
                }
            }

        } catch(Exception ex) {
            ex.printStackTrace();
            activity.progressDialog.dismiss();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            activity.http.cancelAll();
        }
    }
}
