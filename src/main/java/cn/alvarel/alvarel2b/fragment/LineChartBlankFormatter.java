/*
 * Chart value formatter that returns an empty string for every value, so any value drawn with it
 * shows no text label.
 */
package cn.alvarel.alvarel2b.fragment;

class LineChartBlankFormatter implements com.github.mikephil.charting.utils.ValueFormatter {
    final LineChartFragment fragment;

    LineChartBlankFormatter(LineChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float v) {
        return "";
    }
}
