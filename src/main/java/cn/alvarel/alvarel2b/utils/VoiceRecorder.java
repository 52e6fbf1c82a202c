package cn.alvarel.alvarel2b.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.util.Date;

/**
 * Records one AMR voice clip at a time into the app's voice folder (StorageDirs). The handler is
 * the owner screen's; nothing is sent to it.
 */
public class VoiceRecorder {
    /** When the current clip started, in wall-clock milliseconds. */
    public long startTime;
    private MediaRecorder recorder;
    private String voiceFilePath = "";

    public VoiceRecorder(Handler handler) {
    }

    /**
     * Starts recording to a new file named prefix + time + ".amr" (or fileName when given) and
     * returns its path.
     */
    public String startRecording(String fileName, String prefix, Context context) throws Exception {
        // Stops and deletes any clip still running, so at most one recorder is open at a time.
        cancelRecording();
        File dir = StorageDirs.getInstance().getVoiceDir();
        // Falls back to the app's internal files folder when no voice folder is available.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // For example, prefix "v_" at 1500000000000 ms gives v_1500000000000.amr.
        voiceFilePath = new File(dir, fileName != null ? fileName : prefix + System.currentTimeMillis() + ".amr").getAbsolutePath();
        // MediaRecorder needs this order: source, output format, encoder, output file, prepare,
        // start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFilePath);
        recorder.prepare();
        recorder.start();
        // Taken after start, so time spent preparing is not counted in the clip length.
        startTime = new Date().getTime();
        return voiceFilePath;
    }

    /**
     * Ends the clip and returns its length in whole seconds; a clip under one second is deleted
     * and 0 returned.
     */
    public int stopRecording() {
        release();
        // Truncated to whole seconds: 1999 ms gives 1 and 999 ms gives 0.
        int seconds = (int) ((new Date().getTime() - startTime) / 1000);
        if (seconds == 0) {
            new File(voiceFilePath).delete();
        }
        return seconds;
    }

    /** Ends the clip, if any, and deletes its file. */
    public void cancelRecording() {
        if (recorder != null) {
            release();
            new File(voiceFilePath).delete();
        }
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    private void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop throws when nothing was recorded; the clip is then empty
            }
            recorder.release();
            // Cleared so that a later release or cancelRecording does nothing.
            recorder = null;
        }
    }
}
