/*
 * Receives the result of a raw file upload: on an OK response the "key" from the reply JSON goes
 * to onSuccess, and otherwise a retry message goes to onFailure.
 */
package cn.alvarel.alvarel2b.utils;

import org.json.JSONObject;

final class FileUploadCompletionListener implements com.qiniu.android.storage.UpCompletionHandler {
    final UploadCallback callback;

    FileUploadCompletionListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo responseInfo,
                  JSONObject jsonData) {
        if (responseInfo.isOK()) {
            try {
                String fileKey = jsonData.optString("key");

                if (callback != null) {
                    callback.onSuccess(fileKey);
                }
            } catch (Exception e) {
                // An exception while reading the key is reported with its text.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e.toString());
                }
            }
        } else {
            callback.onFailure("上传出错，请重新上传");
        }
    }
}
