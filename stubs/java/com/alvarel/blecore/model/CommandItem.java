// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): one timed drawing command
// (written by Gson into the recording's .txt).
package com.alvarel.blecore.model;

public class CommandItem {

    private float startTime;
    private float endTime;
    private int mid;
    private String order;
    private CommandDetail detail;

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setDetail(CommandDetail detail) {
        this.detail = detail;
    }
}
