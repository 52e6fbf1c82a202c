// Stand-in for MPAndroidChart 2.0.x (not served by any registry): turns a chart value into label text.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
