/*
 * Receives the result of one image upload, identified by its index, and collects the uploaded keys
 * in the activity's indexToText map. When the map holds as many entries as there are selected
 * photos, it joins them into uploadedFileUrls. It then submits the notice unless an audio upload
 * is still pending.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class ImageUploadCompleteHandler implements UpCompletionHandler {
        final InnerPublishActivity activity;
        /**
         * Position of the photo in selectedPhotos, used as the map key so results arriving out of
         * order still line up with their photos.
         */
        final int index;

        ImageUploadCompleteHandler(InnerPublishActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
            try {
                if (responseInfo == null || !responseInfo.isOK()) {
                    throw new IllegalStateException(responseInfo == null ? "upload failed" : responseInfo.error);
                }
                activity.indexToText.put(index, jsonObject.optString("key"));
                // Completion is counted by map size, so a repeated callback for the same index
                // does not count twice.
                if (activity.indexToText.size() == activity.selectedPhotos.size()) {

                    activity.uploadedFileUrls = CommonUtils.mapToString(activity.indexToText);

                    activity.isCancelled = true;
                    if (activity.voiceFilePath.equals("")) {
                        activity.submitNotice();
                    } else if (activity.isPublishing) {
                        activity.submitNotice();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                activity.progressDialog.dismiss();
                activity.showToast("上传失败，请重新上传",Toast.LENGTH_LONG);
                activity.http.cancelAll();
            }
        }
    }
