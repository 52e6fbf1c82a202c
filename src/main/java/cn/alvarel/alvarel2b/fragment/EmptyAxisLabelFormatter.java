/*
 * Chart value formatter that returns an empty string for any value, so each axis label it formats
 * is blank.
 */
package cn.alvarel.alvarel2b.fragment;

class EmptyAxisLabelFormatter implements com.github.mikephil.charting.utils.ValueFormatter {
    final HeadExamFiveFragment fragment;

    EmptyAxisLabelFormatter(HeadExamFiveFragment headExamFiveFragment) {
        fragment = headExamFiveFragment;
    }

    @Override
    public String getFormattedValue(float v) {
        return "";
    }
}
