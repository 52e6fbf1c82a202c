/*
 * Draws a pill-shaped switch, blue when open and grey when closed, with a white knob at the
 * matching end. A click calls setState with the flipped value and then tells the listener which
 * way it went; setState on its own only redraws.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a tap flips it and tells the listener; setState only shows a state.
 */
public class SlideSwitch extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean open;
    private CommentSwitchListener listener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setSlideListener(CommentSwitchListener listener) {
        this.listener = listener;
    }

    public void setState(boolean open) {
        this.open = open;
        invalidate();
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onClick(View v) {
        // open has already flipped at this point, so the check below sees the new state.
        setState(!open);
        if (listener != null) {
            if (open) {
                listener.onCommentsEnabled();
            } else {
                listener.onCommentsDisabled();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(open ? 0xff1e88e5 : 0xffbdbdbd);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xffffffff);
        // The knob's centre is half the height from the end it rests at, and its radius is 3 px
        // smaller, so a rim of the track shows around it.
        canvas.drawCircle(open ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
