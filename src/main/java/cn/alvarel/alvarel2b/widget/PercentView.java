/*
 * A horizontal stacked bar that splits its width into colored segments in proportion to numeric
 * strings. setData stores the values, their hex colors and a fresh offsets array, then requests
 * layout. onMeasure works out the content size and the left edge of each segment, and onDraw fills
 * one rectangle per segment. Until setData is called, it draws a single gray placeholder bar.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 百分比View
 */

public class PercentView extends View {
    private RectF rect = new RectF();
    private Context context;
    private Paint paint;
    private String[] values = null;
    private String[] colors = null;
    /**
     * Left x of each segment, one per value, recomputed in onMeasure.
     */
    private float[] positions = null;
    private int width;
    private int height;
    private boolean hasData;

    public PercentView(Context context) {
        this(context, null);
    }

    public PercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DFDFDF"));
    }

    /**
     * Example: values {"30","70"}, content width 200 and left padding 10 give a total of 100, 2 px
     * per unit, and offsets {10, 70}. Each value must parse as a float, or Float.valueOf throws.
     */
    private void computePositions() {
        if (values == null || colors == null) {
            return;
        }
        int length = values.length;
        float total = 0;
        for (int i = 0 ; i<length; i++){
            total += Float.valueOf(values[i]);
        }

        float start = getPaddingLeft();
        float per = width/total;
        positions[0] = start;
        for (int i=1; i<positions.length; i++){
            start += Float.valueOf(values[i-1])*per;
            positions[i] = start;
        }
    }

    /**
     * 设置分割的单位
     * @param v values
     * @param c colors
     */
    public void setData(String[] v, String[] c) {
        // A null or empty array on either side falls back to one full gray segment, and both
        // arrays are replaced together.
        if (v == null || v.length == 0) {
            v = new String[]{"100"};
            c = new String[]{"#DFDFDF"};
        }

        if (c == null || c.length == 0) {
            v = new String[]{"100"};
            c = new String[]{"#DFDFDF"};
        }

        // Mismatched lengths are rejected before any field changes, which leaves the previous data
        // in place.
        if (v.length != c.length) {
            throw new NullPointerException("数组不对应");
        }

        hasData=true;
        this.values = v;
        this.colors = c;
        positions=new float[values.length];

        // requestLayout leads to onMeasure, where the new offsets are computed. Without it, onDraw
        // would use the fresh offsets, which are still all zero.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null && colors == null) {
            rect.left = getPaddingLeft();
            rect.top = getPaddingTop();
            rect.bottom = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
            rect.right = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            canvas.drawRect(rect, paint);
            return;
        }

        for (int i=0; i<positions.length; i++){
            paint.setColor(Color.parseColor(colors[i]));
            // The last segment runs to width rather than to a next offset.
            if (i+1 == positions.length){
                rect.left = positions[i];
                rect.top = getPaddingTop();
                rect.bottom = height;
                rect.right = width;
            }else {
                rect.left = positions[i];
                rect.top = getPaddingTop();
                rect.bottom = height;
                rect.right = positions[i+1];
            }
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        setMeasuredDimension(w, h);

        height = h - getPaddingTop()-getPaddingBottom();
        width = w - getPaddingLeft()-getPaddingRight();
        // With no content area, the offsets keep their old values.
        if (height <= 0 || width <= 0){
            return;
        }

        computePositions();
    }

}
