/*
 * Receives the result of one image upload and records the returned key under that image's index.
 * When the key count reaches the number of selected photos, the keys are joined into uploadedUrls
 * and the homework is submitted. Any failure closes the progress dialog, shows a retry toast and
 * cancels all requests on the activity's HTTP client.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.json.JSONObject;

class HomeworkImageUploadHandler implements com.qiniu.android.storage.UpCompletionHandler {
    final HomeworkPublishActivity activity;
    /**
     * Position of this image in selectedPhotos, used as the map key so each photo contributes one
     * entry.
     */
    final int index;

    HomeworkImageUploadHandler(HomeworkPublishActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo responseInfo, JSONObject jsonObject) {
        try {
            if (responseInfo == null || !responseInfo.isOK()) {
                // A null or non-OK response is turned into an exception so the single catch below
                // handles every failure the same way.
                throw new IllegalStateException(responseInfo == null ? "upload failed" : responseInfo.error);
            }
            CommonUtils.logWithTag("publish", "jsonobject = " + jsonObject.toString());
            activity.uploadedMap.put(index, jsonObject.optString("key"));
            // Size equality is the completion test: with 3 photos, whichever handler finishes
            // third sees 3 entries and triggers the submit.
            if (activity.uploadedMap.size() == activity.selectedPhotos.size()) {
                activity.uploadedUrls = CommonUtils.mapToString(activity.uploadedMap);
                activity.submitHomework();
            }
            CommonUtils.logWithTag("publish", "key = " + jsonObject.optString("key"));
        } catch (Exception e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            activity.http.cancelAll();
        }
    }
}
