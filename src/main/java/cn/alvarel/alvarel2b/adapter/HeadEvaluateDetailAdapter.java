/*
 * Shows one row per student evaluation: number, name, the parent, self, peer and teacher scores,
 * and a final score. getView builds a row once, stores its seven text views in a
 * HeadEvaluateDetailViewHolder set as the tag, and on each call fills them from the model at that
 * position.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadEvaluateDetailModel;

import java.util.ArrayList;

public class HeadEvaluateDetailAdapter extends BaseListAdapter<HeadEvaluateDetailModel> {

	public HeadEvaluateDetailAdapter(Context context, ArrayList<HeadEvaluateDetailModel> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder reuse assumes every row in this list comes from the same layout, because the tag
		// is cast without a check.
		HeadEvaluateDetailViewHolder holder;
		if (convertView != null) {
			holder = (HeadEvaluateDetailViewHolder) convertView.getTag();
		} else {
			holder = new HeadEvaluateDetailViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.item_head_evaluate_detail, parent, false);
			holder.stuNoView = (TextView) convertView.findViewById(R.id.stu_no_tv);
			holder.stuNameView = (TextView) convertView.findViewById(R.id.stu_name_tv);
			holder.parentCommentView = (TextView) convertView.findViewById(R.id.parent_comment_tv);
			holder.selfCommentView = (TextView) convertView.findViewById(R.id.selt_comment_tv);
			holder.otherCommentView = (TextView) convertView.findViewById(R.id.other_comment_tv);
			holder.teaCommentView = (TextView) convertView.findViewById(R.id.tea_comment_tv);
			holder.comprehensiveScoreView = (TextView) convertView.findViewById(R.id.comprehensive_score_tv);

			convertView.setTag(holder);
		}

		HeadEvaluateDetailModel model = items.get(position);
		holder.stuNoView.setText(model.getStudent_no());
		holder.stuNameView.setText(model.getStudent_name());
		// Each score goes to the view for its role: the mutual score fills the "other" column and
		// the final score fills the comprehensive column.
		holder.parentCommentView.setText(model.getParent_score());
		holder.selfCommentView.setText(model.getSelf_score());
		holder.otherCommentView.setText(model.getMutual_score());
		holder.teaCommentView.setText(model.getTeacher_score());
		holder.comprehensiveScoreView.setText(model.getFinal_score());
		return convertView;
	}

}
