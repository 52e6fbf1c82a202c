/*
 * Tracks the mp3 upload, one of four uploads whose progress values WeiKe_StartPublishActivity
 * combines. Each progress report replaces mp3Progress, recombines the text, image, mp3 and video
 * values through computeTotalProgress and shows the total with showNext.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.UploadCallback;

class Mp3UploadListener extends UploadCallback {

    final WeiKe_StartPublishActivity activity;

    Mp3UploadListener(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(double d) {
        super.onProgress(d);
        activity.mp3Progress = d;
        CommonUtils.logMessage("mp3 d=" + d);
        activity.totalProgress = activity.computeTotalProgress(
                activity.textProgress, activity.imageProgress, activity.mp3Progress, activity.videoProgress);
        activity.showNext(activity.totalProgress, 1);
    }

    @Override
    public void onSuccess(String fileUrl) {
        // The count also rises on failure, so checkUploadsFinished sees every upload end; only a
        // success sets mp3Url and mp3Uploaded.
        activity.finishedUploadCount++;
        activity.mp3Url = fileUrl;
        activity.mp3Uploaded = true;
        activity.checkUploadsFinished();
    }

    @Override
    public void onFailure(String fileUrl) {
        activity.finishedUploadCount++;
        activity.checkUploadsFinished();
    }
}
