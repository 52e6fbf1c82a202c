/*
 * Shows the whole seconds elapsed since recorder.startTime when a recorder exists (2700 ms shows
 * 2). It then posts stopSensorTask on delayHandler 500 ms later, even when recorder is null.
 */
package cn.alvarel.alvarel2b.activity;

import java.util.Date;

class NoticePublishTimerRunnable implements Runnable {

    final NoticePublishActivity activity;

    NoticePublishTimerRunnable(NoticePublishActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.recorder != null) {
            int seconds = (int) (new Date().getTime() - activity.recorder.startTime) / 1000;
            activity.voiceTime.setText("已录音" + seconds + "秒");
        }
        activity.delayHandler.postDelayed(activity.stopSensorTask, 500L);
    }
}
