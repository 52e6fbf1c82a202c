/*
 * Keeps one student group row's five text views and expand arrow, so ExamDetailListAdapter rebinds
 * recycled rows without new lookups.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExamGroupViewHolder {
	
	final ExamDetailListAdapter adapter;

	TextView stuNoView;
	TextView stuNameView;
	TextView totalScoreView;
	TextView classRankView;
	TextView gradeRankView;
	ImageView arrowView;
	
	ExamGroupViewHolder(ExamDetailListAdapter adapter) {
		this.adapter = adapter;
	}
}
