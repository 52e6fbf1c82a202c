package cn.alvarel.alvarel2b.fragment;

class LineChartBlankFormatter implements com.github.mikephil.charting.g.j {
    final LineChartFragment fragment;

    LineChartBlankFormatter(LineChartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns an empty label for every value, so this formatter hides the labels it is attached
     * to.
     */
    @Override
    public String a(float v) {
        return "";
    }
}
