/*
 * Completion callback for one photo upload, created with that photo's index. Each successful
 * upload records its returned key in uploadedUrlMap. The upload that fills the map triggers
 * submitExercise with the keys joined by CommonUtils.mapToString. Any failure closes
 * progressDialog, shows a toast and cancels the activity's http requests.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.json.JSONObject;

class ExercisePublishUploadCompleteHandler implements com.qiniu.android.storage.UpCompletionHandler {
    final ExercisePublishActivity activity;

    final int index;

    ExercisePublishUploadCompleteHandler(ExercisePublishActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void complete(String s, com.qiniu.android.http.ResponseInfo responseInfo, JSONObject jsonObject) {
        try {
            // A null or non-OK response becomes an exception so that it shares the catch path with
            // errors such as a null jsonObject.
            if (responseInfo == null || !responseInfo.isOK()) {
                throw new IllegalStateException(responseInfo == null ? "upload failed" : responseInfo.error);
            }
            CommonUtils.logWithTag("publish", "s = " + s);

            // Keying by index makes completion order irrelevant, and a repeated callback for one
            // photo overwrites its entry instead of adding one. optString gives empty text when
            // "key" is missing.
            activity.uploadedUrlMap.put(index, jsonObject.optString("key"));

            // Submit once every selected photo has an uploaded key.
            if (activity.uploadedUrlMap.size() == activity.selectedPhotos.size()) {
                activity.uploadedFileUrls = CommonUtils.mapToString(activity.uploadedUrlMap);

                activity.submitExercise();
            }

            CommonUtils.logWithTag("publish", "key = " + jsonObject.optString("key"));
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.progressDialog.dismiss();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            activity.http.cancelAll();
        }
    }
}
