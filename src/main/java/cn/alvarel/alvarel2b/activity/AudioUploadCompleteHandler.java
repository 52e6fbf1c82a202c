/*
 * Receives the result of the audio file upload, records the uploaded key on the publish activity,
 * and decides whether the notice can be submitted now. It coordinates with the image upload
 * handler through shared flags: isPublishing marks the audio as done, and the image handler sets
 * isCancelled once all images are done.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class AudioUploadCompleteHandler implements UpCompletionHandler {
        final InnerPublishActivity activity;
        AudioUploadCompleteHandler(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
            try {
                if (responseInfo == null || !responseInfo.isOK()) {
                    throw new IllegalStateException(responseInfo == null ? "upload failed" : responseInfo.error);
                }
                CommonUtils.logWithTag("putAudio2QINIU", "jsonobject = "
                        + jsonObject.toString());
                activity.voiceAddr = jsonObject.optString("key");
                activity.isPublishing = true;
                // With no photos it submits at once; otherwise it submits only if the images
                // already finished, and if not, the image handler submits when its last upload
                // completes.
                if (activity.selectedPhotos.size() == 0) {
                    activity.submitNotice();
                } else if (activity.isCancelled) {
                    activity.submitNotice();
                }

            } catch (Exception e) {
                e.printStackTrace();
                activity.progressDialog.dismiss();
                activity.showToast("上传失败，请重新上传",Toast.LENGTH_LONG);
                activity.http.cancelAll();
            }
        }
    }
