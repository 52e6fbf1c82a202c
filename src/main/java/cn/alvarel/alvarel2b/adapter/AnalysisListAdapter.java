/*
 * Feeds an expandable list with grade-exercise analysis. Each ListEntity in groups becomes a
 * heading row, and each entry of its getList() becomes a child row showing its number, knowledge
 * and score rate. Row views are recycled through holders stored as view tags. Group and child ids
 * are just their positions, and hasStableIds is false, so the list rebinds rows by position after
 * any data change.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;

import java.util.ArrayList;

public class AnalysisListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity> groups;
	public AnalysisListAdapter(Context context,
			ArrayList<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Reuses the holder tagged on convertView, or inflates class_analysis_child and tags a new
	 * holder. It then sets all three fields from groups[groupPosition].getList()[childPosition],
	 * so a recycled row keeps no earlier text.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
							 View convertView, ViewGroup parent) {
		AnalysisChildViewHolder holder;
		if(convertView != null) {
			holder = (AnalysisChildViewHolder) convertView.getTag();
		}else {
			holder = new AnalysisChildViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.class_analysis_child,parent,false);
			holder.numberView = (TextView) convertView.findViewById(R.id.question_no_tv);
			holder.knowledgeView = (TextView) convertView.findViewById(R.id.question_knowledge_content);
			holder.rateView = (TextView) convertView.findViewById(R.id.right_pecent_tv);
			convertView.setTag(holder);
		}
		// Each field is fetched again through groups, so childPosition must stay below
		// getChildrenCount for this group or get throws.
		holder.numberView.setText(String.valueOf(groups.get(groupPosition)
				.getList().get(childPosition).getNubmer()));
		holder.knowledgeView.setText(groups.get(groupPosition).getList()
				.get(childPosition).getKnowledge());
		holder.rateView.setText(groups.get(groupPosition).getList()
				.get(childPosition).getScore_rate());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count comes straight from the group's inner list, so a null list would throw
		// here.
		return groups.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		AnalysisGroupViewHolder holder;
		if(convertView != null) {
			holder = (AnalysisGroupViewHolder) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grade_analysis_listview,parent,false);
			holder = new AnalysisGroupViewHolder(this);
			holder.typeView = (TextView) convertView.findViewById(R.id.item_question_type);
			convertView.setTag(holder);
		}
		String num;
		// Only the first five groups get an ordinal prefix; position 5 and beyond get an empty
		// prefix. For example, position 2 with typeid 3 shows the third ordinal followed by the
		// label for typeid 3.
		switch (groupPosition) {
			case 0:
				num = "一、" ;
				break;
			case 1:
				num = "二、" ;
				break;
			case 2:
				num = "三、" ;
				break;
			case 3:
				num = "四、" ;
				break;
			case 4:
				num = "五、" ;
				break;
			default:
				num = "";
		}
		String type;
		// Typeids 1 to 4 map to fixed question-type labels. Any other id gives an empty label, so
		// the heading may show only the ordinal or nothing.
		switch (groups.get(groupPosition).getTypeid()) {
			case 1:
				type = "选择题";
				break;
			case 2:
				type = "判断题";
				break;
			case 3:
				type = "填空题";
				break;
			case 4:
				type = "解答题";
				break;
			default:
				type = "";
		}
		holder.typeView.setText(num+type);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows only display data, so taps on them are never selectable.
		return false;
	}

}
