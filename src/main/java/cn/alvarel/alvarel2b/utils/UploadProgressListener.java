/*
 * Passes each image upload progress fraction to the callback's onProgress, ignoring the key.
 */
package cn.alvarel.alvarel2b.utils;

final class UploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
    final UploadCallback callback;

    UploadProgressListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void progress(String key, double percent) {
        callback.onProgress(percent);
    }
}
