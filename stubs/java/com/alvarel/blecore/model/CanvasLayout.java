// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): fits the pen's scene into the
// screen, keeping its aspect ratio and centring it.
package com.alvarel.blecore.model;

public class CanvasLayout {

    public int screenWidth;
    public int screenHeight;
    public int sceneWidth;
    public int sceneHeight;
    public int width;
    public int height;
    public int marginLeft;
    public int marginTop;

    public void compute() {
        if (sceneWidth <= 0 || sceneHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            width = height = marginLeft = marginTop = 0;
            return;
        }
        float scale = Math.min(screenWidth / (float) sceneWidth, screenHeight / (float) sceneHeight);
        width = (int) (sceneWidth * scale);
        height = (int) (sceneHeight * scale);
        marginLeft = (screenWidth - width) / 2;
        marginTop = (screenHeight - height) / 2;
    }
}
