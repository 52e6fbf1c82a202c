// Stand-in for MPAndroidChart 2.0.x (not served by any registry): a plain pie/ring chart view that draws one wedge per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mDrawSliceText = true;
    private boolean mDrawHole = true;
    private boolean mHoleTransparent = false;
    private int mTransparentCircleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private String mCenterText = "";
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private Highlight[] mHighlights;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColorTransparent(boolean transparent) {
        mHoleTransparent = transparent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** Radius of the translucent circle around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text != null ? text : "";
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first wedge starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is private and never read in this class, so the stub gives no drag-to-rotate,
        // unlike MPAndroidChart, where enabling it lets the user spin the pie by touch.
        mRotationEnabled = enabled;
    }

    /** Sets the highlighted values; null clears them. */
    public void highlightValues(Highlight[] highlights) {
        // Stores the highlights and redraws, but drawData never reads mHighlights, so no slice
        // looks highlighted in this stub, unlike MPAndroidChart, which draws highlighted slices
        // set apart from the rest.
        mHighlights = highlights;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        List<String> xVals = mData.getXVals();
        float total = 0f;
        for (Entry e : entries) {
            total += e.getVal();
        }
        float height = getHeight() - legendHeight();
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        float radius = Math.min(getWidth(), height) / 2f - 4 * mDensity;
        float hole = mDrawHole ? radius * mHoleRadius / 100f : 0f;
        if (total <= 0f || radius <= 0f) {
            return;
        }

        // each wedge is an arc stroked from the hole out to the rim
        float mid = (radius + hole) / 2f;
        RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(radius - hole);
        float space = set.getSliceSpace();
        float angle = mRotationAngle;
        float[] midAngles = new float[entries.size()];
        List<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / total * 360f;
            colors.add(set.getColor(i));
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space / 2f, Math.max(0f, sweep - space), false, mPaint);
            midAngles[i] = angle + sweep / 2f;
            angle += sweep;
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawHole && !mHoleTransparent) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }
        float ring = radius * mTransparentCircleRadius / 100f;
        if (mDrawHole && ring > hole) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring - hole);
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(100);
            canvas.drawCircle(cx, cy, (ring + hole) / 2f, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        boolean drawValues = mData.isDrawValuesEnabled() && set.isDrawValuesEnabled();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            String text = "";
            if (mDrawSliceText && i < xVals.size()) {
                text = xVals.get(i);
            }
            if (drawValues) {
                text = (text + " " + set.getFormattedValue(e.getVal())).trim();
            }
            if (text.length() > 0) {
                double rad = Math.toRadians(midAngles[i]);
                mPaint.setColor(mData.getValueTextColor());
                mPaint.setTextSize(mData.getValueTextSize() * mDensity);
                canvas.drawText(text, cx + (float) (mid * Math.cos(rad)), cy + (float) (mid * Math.sin(rad)), mPaint);
            }
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(12 * mDensity);
            canvas.drawText(mCenterText, cx, cy, mPaint);
        }
        drawLegend(canvas, xVals, colors);
    }
}
