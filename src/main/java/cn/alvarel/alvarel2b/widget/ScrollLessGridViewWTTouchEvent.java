/*
 * Grid that measures to the full height of all its items and ignores touches, leaving clicks to
 * the view that contains it.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动、不处理触摸的GridView：高度为全部内容的高度，点击交给所在的列表行
 */
public class ScrollLessGridViewWTTouchEvent extends GridView {

    public ScrollLessGridViewWTTouchEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets every row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes no touch, so the event goes back up to the parent.
        return false;
    }
}
