/*
 * Holds one exam row's four text views and pie chart, found once at inflation and reused when
 * ClassExamListAdapter rebinds.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

class ExamFiveViewHolder {

	final ClassExamListAdapter adapter;
	
	TextView examNameView;
	TextView classAverageView;
	TextView gradeAverageView;
	TextView passPercentView;
	PieChart pieChartView;
	
	ExamFiveViewHolder(ClassExamListAdapter adapter) {
		this.adapter = adapter;
	}
}
