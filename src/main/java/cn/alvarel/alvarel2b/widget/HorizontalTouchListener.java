/*
 * Sends every touch on the view it is attached to into the HorizontalListView's gesture detector
 * and returns that detector's result as consumption.
 */
package cn.alvarel.alvarel2b.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 水平触摸监听器
 */

class HorizontalTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    HorizontalTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
