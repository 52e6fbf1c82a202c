/*
 * Caches the five text views of one student score row, made once per inflated row by
 * HeadExamSingleAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ExamSingleViewHolder {

	final HeadExamSingleAdapter adapter;

	TextView stuNoView;
	TextView stuNameView;
	TextView scoreView;
	TextView classRankView;
	TextView gradeRankView;
	

	ExamSingleViewHolder(HeadExamSingleAdapter adapter) {
		this.adapter = adapter;
	}
}
