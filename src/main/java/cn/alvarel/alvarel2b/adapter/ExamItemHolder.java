/*
 * Caches the view references of one exam row for ExamListAdapter2, together with a back-reference
 * to that adapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

class ExamItemHolder {
    TextView examName;
    TextView gradeAverage;
    TextView passPercent;
    PieChart pieChart;

    final ExamListAdapter2 adapter;

    ExamItemHolder(ExamListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
