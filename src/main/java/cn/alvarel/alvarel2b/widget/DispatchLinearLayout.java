/*
 * A LinearLayout whose touch input can be switched off: while setGetEvent(true) is in force,
 * dispatchTouchEvent returns false without reaching the layout or its children.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Description: //为true时不再向子控件分发触摸事件
 */
public class DispatchLinearLayout extends LinearLayout {

    private boolean getEvent;

    public DispatchLinearLayout(Context context) {
        super(context);
    }

    public DispatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuiting means super is not called while the flag is set, so no child sees any
        // part of the gesture, and false reports the event as unhandled.
        return !getEvent && super.dispatchTouchEvent(ev);
    }

    public void setGetEvent(boolean getEvent) {
        this.getEvent = getEvent;
    }
}
