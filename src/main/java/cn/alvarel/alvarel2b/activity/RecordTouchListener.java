/*
 * Drives press-to-record voice input on the publish screen. Pressing starts the recorder under a
 * wake lock and starts the elapsed-time task. Releasing inside the button keeps the recording if
 * it lasted long enough, while releasing outside or a cancelled gesture discards it. Dragging
 * updates the hint text so the user knows whether lifting will cancel. All state lives on the
 * publish activity, so the wake lock, timer task and recorder must be released or stopped on every
 * exit path from a press.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.alvarel.alvarel2b.http.RecordFileHelper;
import cn.alvarel.alvarel2b.http.VoicePlayer;

class RecordTouchListener implements View.OnTouchListener {
        final InnerPublishActivity activity;
        RecordTouchListener(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean result = true;
            float currentX = motionEvent.getX();
            float currentY = motionEvent.getY();

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 录音
                    activity.showRecordingHint(true);

                    try {
                        view.setPressed(true);
                        // The wake lock is acquired before recording starts and released on up, on
                        // cancel, or when the start fails, so the device stays awake only while a
                        // press is active.
                        activity.wakeLock.acquire();
                        // The returned path is kept on the activity for saving and playback; the
                        // image upload handler also checks it to learn whether a voice part
                        // exists.
                        activity.voiceFilePath = activity.voiceRecorder.startRecording(null, "k12_2b",
                                activity.getApplication());
                        activity.mainHandler.post(activity.stopRecordTask);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.setPressed(false);
                        if (activity.wakeLock.isHeld()) {
                            activity.wakeLock.release();
                        }
                        if (activity.voiceRecorder != null) {
                            activity.voiceRecorder.cancelRecording();
                        }
                        // Returning false for ACTION_DOWN tells the view system the touch is not
                        // consumed, so no further events of this gesture arrive.
                        result = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    view.setPressed(false);
                    activity.mainHandler.removeCallbacks(activity.stopRecordTask);
                    if (activity.wakeLock.isHeld()) {
                        activity.wakeLock.release();
                    }
                    if (activity.isTouchInsideVoiceButton(currentX, currentY)) {
                        try {
                            // The value stopRecording returns is used as the recorded length in
                            // seconds. A value above zero is saved and shown, so 5 displays "5秒"
                            // on the voice bar; zero or less counts as too short.
                            activity.retryCount = activity.voiceRecorder.stopRecording();
                            if (activity.retryCount > 0) {
                                RecordFileHelper.instance.saveRecording(activity.voiceFilePath);
                                activity.voiceBarIcon.setOnClickListener(new VoicePlayer(activity.voiceBarIcon, activity, activity.voiceFilePath, true));
                                activity.voiceBarLayout.setVisibility(View.VISIBLE);
                                activity.voiceBarLength.setText(activity.retryCount + "秒");
                                activity.showRecordingHint(false);
                                activity.voiceLayout.setVisibility(View.GONE);
                                activity.imageLayout.setVisibility(View.VISIBLE);

                            } else {
                                activity.voiceMsg.setText("时间过短，请重试");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // cancel recording
                        activity.voiceMsg.setText("取消录音");
                        activity.voiceTime.setVisibility(View.INVISIBLE);
                        activity.voiceRecorder.cancelRecording();
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // cancel hint

                    if (activity.isTouchInsideVoiceButton(currentX, currentY)) {
                        activity.voiceMsg.setText("正在录音");
                    } else {
                        activity.voiceMsg.setText("松开取消录音");
                    }
                    break;
                // A cancelled gesture discards the recording without changing the hint text.
                case MotionEvent.ACTION_CANCEL:
                    view.setPressed(false);
                    activity.mainHandler.removeCallbacks(activity.stopRecordTask);
                    if (activity.wakeLock.isHeld()) {
                        activity.wakeLock.release();
                    }
                    activity.voiceRecorder.cancelRecording();
                    break;
                default:
                    // Other actions are not consumed.
                    result = false;
                    break;
            }
            return result;
        }
    }
