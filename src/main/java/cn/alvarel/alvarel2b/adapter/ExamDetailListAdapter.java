/*
 * Feeds an expandable list in which each group is a student from examList and each child is one of
 * that student's subjects. getGroupView and getChildView both inflate a row once, keep its views
 * in a holder set as the view's tag, and rebind the text on every call. The group row also swaps
 * its arrow image to match whether the group is expanded. Child counts come from each student's
 * subject list, so group and child positions index directly into examList.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadExamListModel;
import cn.alvarel.alvarel2b.model.HeadExamSubjectModel;

import java.util.ArrayList;

public class ExamDetailListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<HeadExamListModel> examList;

	public ExamDetailListAdapter(Context context, ArrayList<HeadExamListModel> examList) {
		this.context = context;
		this.examList = examList;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}


	/**
	 * A child row reads the subject at examList[group].getSubjects()[child]. The list view asks
	 * only for child positions below getChildrenCount, which reads the same list, so both must see
	 * the same data.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ExamChildViewHolder holder;
		if(convertView !=null){
			holder = (ExamChildViewHolder)convertView.getTag();
		}else{
			holder = new ExamChildViewHolder(this);
			 convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_child,parent,false);
			 holder.subjectNameView = (TextView)convertView.findViewById(R.id.item_subject_name);
			 holder.totalScoreView = (TextView)convertView.findViewById(R.id.item_stu_zongfen);
			 holder.classRankView = (TextView)convertView.findViewById(R.id.item_class_rank);
			 holder.gradeRankView = (TextView)convertView.findViewById(R.id.item_grade_rank);
			 
			 convertView.setTag(holder);
		}
		HeadExamSubjectModel model = examList.get(groupPosition).getSubjects().get(childPosition);
		holder.subjectNameView.setText(model.getName());
		holder.totalScoreView.setText(model.getTotal_score());
		holder.classRankView.setText(model.getClass_rank());
		holder.gradeRankView.setText(model.getGrade_rank());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each student's getSubjects result must be non-null, since size() is called on it
		// directly.
		return examList.get(groupPosition).getSubjects().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return examList.size();
	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false: an id is not tied to a
	 * student once the list changes.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ExamGroupViewHolder holder;
		if(convertView !=null){
			holder = (ExamGroupViewHolder)convertView.getTag();
		}else{
			holder = new ExamGroupViewHolder(this);
			 convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_group,parent,false);
			 holder.stuNoView = (TextView)convertView.findViewById(R.id.item_stu_no);
			 holder.stuNameView = (TextView)convertView.findViewById(R.id.item_stu_name);
			 holder.totalScoreView = (TextView)convertView.findViewById(R.id.item_stu_zongfen);
			 holder.classRankView = (TextView)convertView.findViewById(R.id.item_class_rank);
			 holder.gradeRankView = (TextView)convertView.findViewById(R.id.item_grade_rank);
			 holder.arrowView = (ImageView)convertView.findViewById(R.id.arrow_img);
			 convertView.setTag(holder);
		}
		holder.stuNoView.setText(examList.get(groupPosition).getStudent_no());
		holder.stuNameView.setText(examList.get(groupPosition).getStudent_name());
		holder.totalScoreView.setText(examList.get(groupPosition).getTotal_score());
		holder.classRankView.setText(examList.get(groupPosition).getClass_rank());
		holder.gradeRankView.setText(examList.get(groupPosition).getGrade_rank());
		// Collapsed groups get the right arrow and expanded ones the down arrow. Both branches
		// must set it, because rows are reused between groups in either state.
		if (!isExpanded){
			holder.arrowView.setBackgroundResource(R.mipmap.right);
		} else {
			holder.arrowView.setBackgroundResource(R.mipmap.down);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
