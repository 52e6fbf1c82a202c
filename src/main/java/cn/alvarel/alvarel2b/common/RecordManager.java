package cn.alvarel.alvarel2b.common;

import cn.alvarel.alvarel2b.http.RecordFileHelper;

/**
 * The home-school publish screen's name for RecordFileHelper.
 */
public class RecordManager {
    /**
     * One shared instance. Saving is forwarded to RecordFileHelper.instance.
     */
    public static final RecordManager instance = new RecordManager();

    public void saveRecord(String path) {
        RecordFileHelper.instance.saveRecording(path);
    }
}
