// Stand-in for MPAndroidChart 2.0.x (not served by any registry): base of the plain chart views (no-data text, legend, description).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    protected boolean mHighlightEnabled = true;
    private boolean mTouchEnabled = true;
    /**
     * Starts empty, so no description is drawn until one is set, whereas MPAndroidChart's default
     * description is the word "Description".
     */
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private int mDescriptionColor = Color.BLACK;
    private float mDescriptionTextSize = 9f;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description != null ? description : "";
    }

    public void setDescriptionColor(int color) {
        mDescriptionColor = color;
    }

    /** Description text size in dp. */
    public void setDescriptionTextSize(float size) {
        // No limit is applied here, while MPAndroidChart clamps the description size to between 6
        // and 16 dp.
        mDescriptionTextSize = size;
    }

    public void setNoDataText(String text) {
        mNoDataText = text != null ? text : "";
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawData(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        if (mDescription.length() > 0) {
            mPaint.setColor(mDescriptionColor);
            mPaint.setTextSize(mDescriptionTextSize * mDensity);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - 5 * mDensity, getHeight() - 5 * mDensity, mPaint);
        }
    }

    /** Draws the data inside the view, leaving {@link #legendHeight()} free at the bottom. */
    protected abstract void drawData(Canvas canvas);

    protected float legendHeight() {
        return mLegend.isEnabled() ? 18 * mDensity : 0f;
    }

    /** One coloured square and label per item, in a row along the bottom left. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(9 * mDensity);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float x = 5 * mDensity;
        float y = getHeight() - 6 * mDensity;
        float box = 8 * mDensity;
        for (int i = 0; i < labels.size() && i < colors.size(); i++) {
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, y - box, x + box, y, mPaint);
            x += box + 4 * mDensity;
            String label = labels.get(i) != null ? labels.get(i) : "";
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + 10 * mDensity;
        }
    }
}
