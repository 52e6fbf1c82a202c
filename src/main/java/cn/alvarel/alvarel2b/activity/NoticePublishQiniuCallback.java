/*
 * Receives the completion of one image upload for the publish screen, with one callback per image
 * index. The returned key is stored in indexMap under that index. When all images are done, the
 * keys are joined into uploadedFileUrls and imagesUploaded is set, and the notice is submitted.
 * Any failure dismisses the progress dialog, shows a retry toast and calls http.cancelAll.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class NoticePublishQiniuCallback implements UpCompletionHandler {

    final NoticePublishActivity activity;
    final int index;


    NoticePublishQiniuCallback(NoticePublishActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject json) {
        try {
            if (info == null || !info.isOK()) {
                throw new IllegalStateException(info == null ? "upload failed" : info.error);
            }
            activity.indexMap.put(index, json.optString("key"));
            // Completions can arrive in any order. For example, with three photos, whichever
            // completion brings indexMap to size 3 triggers the join.
            if (activity.indexMap.size() == activity.selectedPhotos.size()) {
                activity.uploadedFileUrls = CommonUtils.mapToString(activity.indexMap);
                activity.imagesUploaded = true;
                // With an empty audioPath the notice is submitted now. Otherwise it is submitted
                // only if audioUploaded is already set; if not, the audio callback submits later.
                if (activity.audioPath.equals("")) {
                    activity.submitNotice();
                    return;
                } else {
                    if (activity.audioUploaded) {
                        activity.submitNotice();
                    }
                }
            }
            CommonUtils.logWithTag("publish", "key = " + json.optString("key"));
        } catch(Exception ex) {
            ex.printStackTrace();
            activity.progressDialog.dismiss();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            activity.http.cancelAll();
        }
    }
}
