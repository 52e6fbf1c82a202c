/*
 * Formats a chart value given as a fraction as a percent with one decimal and thousands grouping,
 * e.g. 0.256 gives "25.6%".
 */
package cn.alvarel.alvarel2b.utils;

import java.text.DecimalFormat;

public class PercentValueFormatter implements com.github.mikephil.charting.utils.ValueFormatter {

    protected DecimalFormat format;

    public PercentValueFormatter() {
        format = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float percent) {
        return format.format(percent * 100.0) + "%";
    }
}
