/*
 * Tracks the text upload, one of four uploads whose progress values WeiKe_StartPublishActivity
 * combines. Each progress report replaces textProgress, recombines the text, image, mp3 and video
 * values through computeTotalProgress and shows the total with showNext.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.UploadCallback;

class TextUploadListener extends UploadCallback {

    final WeiKe_StartPublishActivity activity;

    TextUploadListener(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(double d) {
        super.onProgress(d);
        activity.textProgress = d;
        CommonUtils.logMessage("text d=" + d);
        activity.totalProgress = activity.computeTotalProgress(
                activity.textProgress, activity.imageProgress, activity.mp3Progress, activity.videoProgress);
        activity.showNext(activity.totalProgress, 1);
    }

    @Override
    public void onSuccess(String fileUrl) {
        // The count also rises on failure, so checkUploadsFinished sees every upload end; only a
        // success sets textUrl and textUploaded.
        activity.finishedUploadCount++;
        activity.textUrl = fileUrl;
        activity.textUploaded = true;
        activity.checkUploadsFinished();
    }

    @Override
    public void onFailure(String message) {
        activity.finishedUploadCount++;
        activity.checkUploadsFinished();
    }
}
