// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): a stroke's points and style
// (written by Gson into the recording's .txt).
package com.alvarel.blecore.model;

import java.util.List;

public class CommandDetail {

    private List<PencilOrderItem> data;
    private int thickness;
    private boolean rubber;
    private int lineStyle;
    private int mid;
    private String color;

    public void setData(List<PencilOrderItem> data) {
        this.data = data;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setRubber(boolean rubber) {
        this.rubber = rubber;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
