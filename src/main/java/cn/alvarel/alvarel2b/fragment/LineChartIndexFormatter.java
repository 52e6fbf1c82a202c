/*
 * Chart label formatter that truncates the value to an int, negates it and appends 名. For example,
 * -3.7 becomes -3 and prints "3名", while 2.0 prints "-2名".
 */
package cn.alvarel.alvarel2b.fragment;

/**
 * 折线图排名标签格式化
 * 
 */
class LineChartIndexFormatter implements com.github.mikephil.charting.utils.ValueFormatter {
    final LineChartFragment fragment;

    LineChartIndexFormatter(LineChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        return 0 - (int) value + "名";
    }
}
