/*
 * Updates the recording-time label from the recorder's startTime and reposts
 * activity.stopRecordTask on the main handler. RecordTouchListener removes that callback when the
 * finger lifts or the touch is cancelled.
 */
package cn.alvarel.alvarel2b.activity;

import java.util.Date;

class RecordTimerRunnable implements Runnable {
        final InnerPublishActivity activity;

        RecordTimerRunnable(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.voiceRecorder != null) {
                // The result is whole seconds elapsed; for example, 2300 ms gives 2.
                int seconds = (int) (new Date().getTime() - activity.voiceRecorder.startTime) / 1000;
                activity.voiceTime.setText("已录音" + seconds + "秒");
            }
            // Refresh the elapsed recording time every half second.
            activity.mainHandler.postDelayed(activity.stopRecordTask, 500);

        }
    }
