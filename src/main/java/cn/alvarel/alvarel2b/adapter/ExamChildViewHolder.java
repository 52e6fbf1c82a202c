/*
 * Caches the four text views of one subject row, so ExamDetailListAdapter skips lookups on each
 * bind.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class ExamChildViewHolder {
	final ExamDetailListAdapter adapter;
	
	TextView subjectNameView;
	TextView totalScoreView;
	TextView classRankView;
	TextView gradeRankView;
	
	ExamChildViewHolder(ExamDetailListAdapter adapter) {
		this.adapter = adapter;
	}
}
