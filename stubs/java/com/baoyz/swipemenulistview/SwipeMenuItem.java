// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

public class SwipeMenuItem {

    private int mBackground;
    private int mIcon;
    private int mWidth;
    private int mTitle;
    private int mTitleSize = 15;
    private int mTitleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
    }

    /** A drawable or colour resource id. */
    public void setBackground(int resId) {
        mBackground = resId;
    }

    public int getBackground() {
        return mBackground;
    }

    public void setIcon(int resId) {
        mIcon = resId;
    }

    public int getIcon() {
        return mIcon;
    }

    /** Width in pixels. */
    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setTitle(int resId) {
        mTitle = resId;
    }

    public int getTitle() {
        return mTitle;
    }

    /** Title size in sp. */
    public void setTitleSize(int size) {
        mTitleSize = size;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
    }

    public int getTitleColor() {
        return mTitleColor;
    }
}
