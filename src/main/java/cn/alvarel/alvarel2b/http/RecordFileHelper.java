package cn.alvarel.alvarel2b.http;

/**
 * Keeps the voice clip the teacher accepted last on a publish screen, the one the screen uploads.
 */
public class RecordFileHelper {
    public static final RecordFileHelper instance = new RecordFileHelper();
    private String savedRecording;

    public void saveRecording(String path) {
        savedRecording = path;
    }
}
