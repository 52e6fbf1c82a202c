/*
 * On a successful upload, stores the returned URL in the activity's uploadedFileUrl and then calls
 * uploadFiles, so that field is set before the next step runs. A failure only shows a long toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.UploadCallback;

class FileUploadListener extends UploadCallback {

    final WeiKe_StartPublishActivity activity;

    FileUploadListener(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String fileUrl) {
        activity.uploadedFileUrl = fileUrl;
        activity.uploadFiles();
    }

    @Override
    public void onFailure(String message) {
        activity.showToast(message, Toast.LENGTH_LONG);
    }
}
