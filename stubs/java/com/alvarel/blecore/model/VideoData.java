// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): a whole recording's strokes
// (written by Gson as the recording's .txt).
package com.alvarel.blecore.model;

import java.util.List;

public class VideoData {

    private int screenWidth;
    private int screenHeight;
    private List<CommandItem> commands;
    private long recordTimeMillis;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setCommands(List<CommandItem> commands) {
        this.commands = commands;
    }

    public void setRecordTimeMillis(long recordTimeMillis) {
        this.recordTimeMillis = recordTimeMillis;
    }
}
