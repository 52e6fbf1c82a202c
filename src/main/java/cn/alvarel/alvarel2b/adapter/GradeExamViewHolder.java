/*
 * Caches the texts and ring chart of one exam row; GradeExamAdapter fills it once and reads it
 * back from the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

class GradeExamViewHolder {
    final GradeExamAdapter adapter;
    TextView examName;
    TextView passPercent;
    TextView gradeAvg;
    PieChart pieChart;

    GradeExamViewHolder(GradeExamAdapter adapter) {
        this.adapter = adapter;
    }
}
