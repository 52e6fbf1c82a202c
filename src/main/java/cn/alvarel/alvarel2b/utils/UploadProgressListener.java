package cn.alvarel.alvarel2b.utils;

final class UploadProgressListener implements com.qiniu.android.a.p {
    final UploadCallback callback;

    UploadProgressListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(String key, double percent) {
        callback.onProgress(percent);
    }
}
