// Stand-in for MPAndroidChart 2.0.x (not served by any registry): x labels plus the data sets of a chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D extends DataSet> {

    private final List<String> mXVals;
    private final List<D> mDataSets;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 10f;
    private boolean mDrawValues = true;

    public ChartData(List<String> xVals, List<D> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<D>();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<D> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (D set : mDataSets) {
            count += set.getYVals().size();
        }
        return count;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** Values are drawn only when both this and the data set allow it. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
