/*
 * Drives press-and-hold voice recording on the publish screen. Pressing shows the recording view,
 * acquires the wake lock, starts the recorder and posts stopSensorTask. Lifting inside the button
 * stops the recording and, for a positive length, saves it and shows a voice bar; lifting outside
 * or a cancel event discards it. Lift and cancel both remove stopSensorTask and release the wake
 * lock only when it is held.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.common.RecordManager;
import cn.alvarel.alvarel2b.http.VoicePlayer;

import android.view.MotionEvent;
import android.view.View;

class NoticePublishVoiceTouchListener implements View.OnTouchListener {

    final NoticePublishActivity activity;

    NoticePublishVoiceTouchListener(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // These coordinates come from the current event, not the first press, relative to the
        // touched view, so isInsideVoiceButton tests where the finger is now.
        float downX = event.getX();
        float downY = event.getY();
        // Returning true for the press keeps the gesture here, so later MOVE and UP events reach
        // this listener. False is returned only when recording fails to start, or for actions not
        // handled below.
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.showRecording(true);
                try {
                    v.setPressed(true);
                    activity.wakeLock.acquire();
                    // The returned path is kept in audioPath, which the save step below and the
                    // upload callbacks read later.
                    activity.audioPath = activity.recorder.startRecording(null, "k12_2b", activity.getApplication());
                    // Posted only after startRecording returns, so a failed start never schedules
                    // stopSensorTask.
                    activity.delayHandler.post(activity.stopSensorTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Undoes the partial start: unpresses the view, releases the lock only if
                    // acquire ran, cancels the recorder when present, and refuses the gesture.
                    v.setPressed(false);
                    if (activity.wakeLock.isHeld()) {
                        activity.wakeLock.release();
                    }
                    if (activity.recorder != null) {
                        activity.recorder.cancelRecording();
                    }
                    result = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Removes any queued stopSensorTask so that it does not run after release.
                activity.delayHandler.removeCallbacks(activity.stopSensorTask);
                if (activity.wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
                if (activity.isInsideVoiceButton(downX, downY)) {
                    try {
                        // The int from stopRecording is kept in pendingType and shown as the
                        // length in seconds, so 5 gives a label of 5 with a seconds suffix. A
                        // value of 0 or less shows the too-short message, and nothing is saved.
                        activity.pendingType = activity.recorder.stopRecording();
                        if (activity.pendingType > 0) {
                            RecordManager.instance.saveRecord(activity.audioPath);
                            // Clicks on the voice icon are bound to a new VoicePlayer built for
                            // this audioPath.
                            activity.voiceIcon.setOnClickListener(new VoicePlayer(activity.voiceIcon, activity, activity.audioPath, true));
                            activity.voiceBarLayout.setVisibility(View.VISIBLE);
                            activity.voiceBarLength.setText(activity.pendingType + "秒");
                            activity.showRecording(false);

                            // Once a recording is kept, the voice area is hidden and the image
                            // area is shown.
                            activity.voiceContainer.setVisibility(View.GONE);
                            activity.imageContainer.setVisibility(View.VISIBLE);
                        } else {
                            activity.voiceMessage.setText("时间过短，请重试");
                        }
                    } catch (Exception e) {
                        // A failure while stopping is only printed, because the lock and the
                        // pending task were already handled above.
                        e.printStackTrace();
                    }
                } else {
                    // Lifting outside the button discards the take: the message changes, the time
                    // label hides and the recorder is cancelled.
                    activity.voiceMessage.setText("取消录音");
                    activity.voiceTime.setVisibility(View.INVISIBLE);
                    activity.recorder.cancelRecording();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the label changes here; keeping or discarding is decided on ACTION_UP with
                // the same inside test.
                if (activity.isInsideVoiceButton(downX, downY)) {
                    activity.voiceMessage.setText("正在录音");
                } else {
                    activity.voiceMessage.setText("松开取消录音");
                }
                break;
            // A cancel event, such as a parent view taking over the gesture, discards the
            // recording without changing the message labels.
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                activity.delayHandler.removeCallbacks(activity.stopSensorTask);
                if (activity.wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
                if (activity.recorder != null) {
                    activity.recorder.cancelRecording();
                }
                break;
            default:
                // Other actions are not consumed.
                result = false;
                break;
        }
        return result;
    }

}
