/*
 * Keeps the seven text views of one student evaluation row, found once by
 * HeadEvaluateDetailAdapter and filled again whenever the row is reused.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class HeadEvaluateDetailViewHolder {

	final HeadEvaluateDetailAdapter adapter;
	TextView stuNoView;
	TextView stuNameView;
	TextView parentCommentView;
	TextView selfCommentView;
	TextView otherCommentView;
	TextView teaCommentView;
	TextView comprehensiveScoreView;

	HeadEvaluateDetailViewHolder(HeadEvaluateDetailAdapter adapter) {
		this.adapter = adapter;
	}

}
