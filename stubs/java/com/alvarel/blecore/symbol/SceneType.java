// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): the paper the pen writes on and
// its size in pen units (0.1 mm).
package com.alvarel.blecore.symbol;

public enum SceneType {
    A4(2100, 2970);

    private final int mWidth;
    private final int mHeight;

    SceneType(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
