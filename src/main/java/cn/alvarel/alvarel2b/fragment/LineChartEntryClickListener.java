/*
 * Click listener tied to one LineChartEntry; a click opens the chart screen with that entry, chart
 * type "Line" and lineChartType 0 as intent extras.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

import cn.alvarel.alvarel2b.activity.ChartActivity_;
import cn.alvarel.alvarel2b.model.LineChartEntry;

class LineChartEntryClickListener implements View.OnClickListener {
    final HeadExamFiveFragment fragment;
    final LineChartEntry entry;

    LineChartEntryClickListener(HeadExamFiveFragment headExamFiveFragment, LineChartEntry lineChartEntry) {
        fragment = headExamFiveFragment;

        entry = lineChartEntry;
    }

    @Override
    public void onClick(View view) {
        ChartActivity_.intentBuilder(fragment.getActivity()).extra("lineChartEntry", entry).extra("chartType", "Line").extra("lineChartType", 0).start();
    }
}
