/*
 * Handles the first step of the cover upload. On success it stores the returned URL in the
 * activity's coverUrl and shows loading. It then uploads that URL as an image through the
 * activity's shared uploadClient and uploadParams, chaining to CoverUrlListener. A failure only
 * shows a long toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.UploadCallback;

class CoverUploadListener extends UploadCallback {

    final WeiKe_StartPublishActivity activity;

    CoverUploadListener(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String fileUrl) {
        activity.coverUrl = fileUrl;
        activity.showLoading();
        CommonUtils.uploadImage(activity.coverUrl, activity.uploadClient,
            activity.uploadParams, new CoverUrlListener(this));
    }

    @Override
    public void onFailure(String message) {
        activity.showToast(message, Toast.LENGTH_LONG);
    }
}
