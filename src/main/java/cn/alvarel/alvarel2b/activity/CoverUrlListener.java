/*
 * Second link in the cover chain started by CoverUploadListener, reaching the activity through its
 * parent. On success it stores the returned URL in videoUrl and then calls onCoverUploaded. A
 * failure shows the message as a long toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.UploadCallback;

class CoverUrlListener extends UploadCallback {

    final CoverUploadListener parent;

    CoverUrlListener(CoverUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String fileUrl) {
        this.parent.activity.videoUrl = fileUrl;
        this.parent.activity.onCoverUploaded();
    }

    @Override
    public void onFailure(String message) {
        this.parent.activity.showToast(message, Toast.LENGTH_LONG);
    }
}
