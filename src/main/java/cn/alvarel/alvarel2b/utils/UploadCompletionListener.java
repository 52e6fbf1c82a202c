/*
 * Receives the result of a compressed image upload and passes the "key" from the reply JSON to
 * onSuccess without checking responseInfo.isOK(); only an exception while reading the key reaches
 * onFailure.
 */
package cn.alvarel.alvarel2b.utils;

import org.json.JSONObject;

final class UploadCompletionListener implements com.qiniu.android.storage.UpCompletionHandler {
    final UploadCallback callback;

    UploadCompletionListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo responseInfo, JSONObject jsonData) {
        try {
            String fileKey = jsonData.optString("key");

            if (callback != null) {
                callback.onSuccess(fileKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure("上传失败");
            }
        }
    }
}
