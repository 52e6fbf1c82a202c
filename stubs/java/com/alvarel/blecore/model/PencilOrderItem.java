// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): one point of a stroke (written
// by Gson into the recording's .txt).
package com.alvarel.blecore.model;

public class PencilOrderItem {

    private double time;
    private short dx;
    private short dy;
    private short x;
    private short y;

    public void setTime(double time) {
        this.time = time;
    }

    public void setDx(short dx) {
        this.dx = dx;
    }

    public void setDy(short dy) {
        this.dy = dy;
    }

    public void setX(short x) {
        this.x = x;
    }

    public void setY(short y) {
        this.y = y;
    }
}
