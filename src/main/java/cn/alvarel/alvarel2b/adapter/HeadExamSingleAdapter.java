/*
 * Lists each student's result in one exam: number, name, score, class rank and grade rank. A new
 * row is inflated only when no recycled view is offered. Its views go into an ExamSingleViewHolder
 * kept as the tag, so later binds only set text.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadExamSingleModel;

import java.util.ArrayList;

public class HeadExamSingleAdapter extends BaseListAdapter<HeadExamSingleModel> {

	public HeadExamSingleAdapter(Context context, ArrayList<HeadExamSingleModel> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamSingleViewHolder holder;
		if (convertView != null) {
			holder = (ExamSingleViewHolder) convertView.getTag();
		} else {
			holder = new ExamSingleViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_single, parent, false);
			holder.stuNoView = (TextView) convertView.findViewById(R.id.item_stu_no);
			holder.stuNameView = (TextView) convertView.findViewById(R.id.item_stu_name);
			holder.scoreView = (TextView) convertView.findViewById(R.id.item_stu_score);
			holder.classRankView = (TextView) convertView.findViewById(R.id.item_class_rank);
			holder.gradeRankView = (TextView) convertView.findViewById(R.id.item_grade_rank);

			convertView.setTag(holder);
		}
		HeadExamSingleModel model = items.get(position);
		holder.stuNoView.setText(model.getStudent_no());
		holder.stuNameView.setText(model.getStudent_name());
		// The score column shows getTotal_score. All five values are set on every bind, so a
		// reused row keeps nothing from its previous student.
		holder.scoreView.setText(model.getTotal_score());
		holder.classRankView.setText(model.getClass_rank());
		holder.gradeRankView.setText(model.getGrade_rank());

		return convertView;
	}

}
