/*
 * Completion handler for one image upload in KeTangPublishActivity. It records the returned key as
 * JSON under the image's index in uploadedImages. Once the map holds as many entries as
 * imagePaths, it joins them into a bracketed array string and submits the publish.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;

class ImageUploadCallback implements com.qiniu.android.storage.UpCompletionHandler {
    final KeTangPublishActivity activity;

    final int index;

    ImageUploadCallback(KeTangPublishActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void complete(final java.lang.String key, com.qiniu.android.http.ResponseInfo info, org.json.JSONObject res) {
        try {
            String keyUrl = res.optString("key");
            // Keying by index means a repeated completion for the same image overwrites its entry
            // instead of adding one, so the count reaches imagePaths.size() only after each image
            // has reported.
            activity.uploadedImages.put(index, activity.buildImageJson(new UploadFileInfo(activity, index + ".jpg", keyUrl, ".jpg")));
            //如果图片全部上传完毕
            if (activity.uploadedImages.size() == activity.imagePaths.size()) {
                String str = "[" + CommonUtils.mapToString(activity.uploadedImages) + "]";
                CommonUtils.logWithTag("ketang publish", "put img url = " + str);
                activity.submitPublish(str);
            } else {
                CommonUtils.logWithTag("publish", "key = " + res.optString("key"));
            }
        } catch (Exception e) {
            // Any exception, such as a null res, aborts the whole batch: the dialogs close, a
            // toast appears and http.cancelAll is called.
            e.printStackTrace();
            activity.progressDialog.dismiss();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            activity.http.cancelAll();
            activity.dismissDialog();
        }
    }

}
