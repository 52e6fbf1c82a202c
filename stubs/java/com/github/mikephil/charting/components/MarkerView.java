// Stand-in for MPAndroidChart 2.0.x (not served by any registry): base of views shown over a selected value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the marker's views from the selected entry. */
    public abstract void refreshContent(Entry e, int dataSetIndex);
}
