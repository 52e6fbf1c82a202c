// Stand-in for MPAndroidChart 2.0.x (not served by any registry): a plain line chart view that draws its lines, points, axes and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private static final int LABEL_COUNT = 6;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private boolean mPinchZoom = false;
    private MarkerView mMarkerView;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // Only stored: this stub never zooms or drags, while MPAndroidChart responds to touch
        // gestures with both.
        mPinchZoom = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        // Only stored: the marker is never drawn here, while MPAndroidChart shows it over a
        // touched, highlighted value.
        mMarkerView = markerView;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float pad = 8 * mDensity;
        float textSize = 10 * mDensity;
        List<String> xVals = mData.getXVals();

        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (mAxisLeft.isStartAtZeroEnabled()) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        if (max == min) {
            max = min + 1f;
        }
        max += (max - min) * mAxisLeft.getSpaceTop() / 100f;
        float range = max - min;

        // y labels of both axes first, for their widths
        mPaint.setTextSize(textSize);
        YAxis[] axes = {mAxisLeft, mAxisRight};
        String[][] labels = new String[2][];
        float[] widths = new float[2];
        for (int s = 0; s < 2; s++) {
            if (!axes[s].isEnabled() || !axes[s].isDrawLabelsEnabled()) {
                continue;
            }
            labels[s] = new String[LABEL_COUNT];
            for (int i = 0; i < LABEL_COUNT; i++) {
                // Labels sit at six evenly spaced values from min to the padded max, not at the
                // rounded intervals MPAndroidChart chooses.
                labels[s][i] = axes[s].getFormattedLabel(min + range * i / (LABEL_COUNT - 1));
                widths[s] = Math.max(widths[s], mPaint.measureText(labels[s][i]) + pad);
            }
        }
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xRoom = mXAxis.isEnabled() ? textSize * 1.5f : 0f;
        RectF content = new RectF(pad + widths[0], pad + (xOnTop ? xRoom : 0f), getWidth() - pad - widths[1],
                getHeight() - pad - (xOnTop ? 0f : xRoom) - legendHeight());

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStrokeWidth(mDensity);
        for (int s = 0; s < 2; s++) {
            if (!axes[s].isEnabled()) {
                continue;
            }
            float axisX = s == 0 ? content.left : content.right;
            mPaint.setTextAlign(s == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < LABEL_COUNT; i++) {
                float y = content.bottom - content.height() * i / (LABEL_COUNT - 1);
                if (axes[s].isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.GRAY);
                    canvas.drawLine(content.left, y, content.right, y, mPaint);
                }
                if (labels[s] != null) {
                    mPaint.setColor(axes[s].getTextColor());
                    canvas.drawText(labels[s][i], s == 0 ? axisX - pad / 2 : axisX + pad / 2, y + textSize / 3, mPaint);
                }
            }
            if (axes[s].isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(axisX, content.top, axisX, content.bottom, mPaint);
            }
        }

        float step = content.width() / Math.max(1, xVals.size() - 1);
        if (mXAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(mXAxis.getTextColor());
            float y = xOnTop ? content.top - textSize / 2 : content.bottom + textSize * 1.2f;
            // Every x label is drawn, even where they overlap, whereas MPAndroidChart skips labels
            // to keep them apart.
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(String.valueOf(xVals.get(i)), content.left + step * i, y, mPaint);
            }
            mPaint.setColor(Color.GRAY);
            float axisY = xOnTop ? content.top : content.bottom;
            canvas.drawLine(content.left, axisY, content.right, axisY, mPaint);
        }

        List<String> legendLabels = new ArrayList<String>();
        List<Integer> legendColors = new ArrayList<Integer>();
        for (LineDataSet set : mData.getDataSets()) {
            legendLabels.add(set.getLabel());
            legendColors.add(set.getColor(0));
            List<Entry> entries = set.getYVals();
            if (entries.isEmpty()) {
                continue;
            }
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                xs[i] = content.left + step * entries.get(i).getXIndex();
                ys[i] = content.bottom - content.height() * (entries.get(i).getVal() - min) / range;
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xs[xs.length - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            float[] dash = set.getDash();
            if (dash != null) {
                mPaint.setPathEffect(new DashPathEffect(new float[] {dash[0] * mDensity, dash[1] * mDensity}, dash[2] * mDensity));
            }
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            boolean drawValues = mData.isDrawValuesEnabled() && set.isDrawValuesEnabled();
            for (int i = 0; i < xs.length; i++) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], set.getCircleSize() * mDensity, mPaint);
                }
                if (drawValues) {
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextSize(mData.getValueTextSize() * mDensity);
                    canvas.drawText(set.getFormattedValue(entries.get(i).getVal()), xs[i], ys[i] - 6 * mDensity, mPaint);
                }
            }
        }
        drawLegend(canvas, legendLabels, legendColors);
    }
}
