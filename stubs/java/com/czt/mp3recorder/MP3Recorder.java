// Stand-in for mp3recorder (com.czt.mp3recorder, pause/resume fork; not served by any registry): a recording device with
// no microphone — start() creates the file it is given (empty: no audio is captured), the rest tracks the state.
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
        new FileOutputStream(mFile).close();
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
