// Stand-in for mp3recorder (com.czt.mp3recorder, pause/resume fork; not served by any registry): a recording device with
// no microphone — start() writes the file it is given as one silent MP3 frame (no audio is captured), the rest tracks
// the state.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    private final File mFile;
    private boolean mRecording;
    private boolean mPaused;

    public MP3Recorder(File file) {
        mFile = file;
    }

    public void start() throws IOException {
        if (mRecording) {
            return;
        }
        // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, mono: a 417-byte frame whose zero side info and data decode to silence
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        FileOutputStream out = new FileOutputStream(mFile);
        out.write(frame);
        out.close();
        mRecording = true;
        mPaused = false;
    }

    public void pause() {
        mPaused = mRecording;
    }

    public void resume() {
        mPaused = false;
    }

    public void stop() {
        mRecording = false;
        mPaused = false;
    }
}
