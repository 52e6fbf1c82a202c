/*
 * A horizontal progress bar that paints a text label centered over itself, using a gray color and
 * a text size from resources. The label is rebuilt on every setProgress call from the value last
 * passed to setTime, not from the progress argument. setTime must therefore come before
 * setProgress for the label to be current.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.alvarel.alvarel2b.R;

public class MyProgressBar extends ProgressBar {
    Paint paint;
    String text;
    int progress;
    int time;

    public MyProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet set) {
        super(context, set);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.gray_3));
        paint.setTextSize(getResources().getDimension(R.dimen.progressbar_text_size));
    }

    private void setText(int progress) {
        text = String.valueOf(progress) + "/”";
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        // Bounds are measured relative to the baseline. In a view 40 high with text bounds from
        // -20 to 4, centerY is -8 and the baseline lands at 28.
        paint.getTextBounds(text, 0, text.length(), rect);
        // rect holds the measured text bounds, so the label is centered in the view.
        int y =  getHeight() / 2  - rect.centerY();
        int x = getWidth() / 2 - rect.centerX();
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        setText(time);
        super.setProgress(progress);
    }

    public void setTime(int time) {
        this.time = time;
    }
}
