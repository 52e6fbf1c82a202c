/*
 * Passes each progress fraction from the Qiniu SDK to the callback's onProgress, ignoring the key.
 */
package cn.alvarel.alvarel2b.utils;

final class FileUploadProgressListener implements com.qiniu.android.storage.UpProgressHandler {
    final UploadCallback callback;

    FileUploadProgressListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void progress(String key, double percent) {
        callback.onProgress(percent);
    }
}
