/*
 * Shows the questions of one analysis section as expandable groups: each group header shows the
 * question number, knowledge text, score rate and an arrow that follows the expanded state. Every
 * group has exactly one child row, and that row holds a grid filled by a ClassRateAdapter with the
 * question's per-class rates. Group and child ids are plain positions, and the list is read in
 * place on every call, so changing it requires the host list to redraw.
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
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import java.util.ArrayList;

public class AnalysisExpandAdapter extends BaseExpandableListAdapter
{
    private Context context;
    /**
     * Indexed by group position in every method; its size sets the group count.
     */
    private ArrayList<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity.ListEntity2> analysisGroups;

    public AnalysisExpandAdapter(Context context, ArrayList<GradeExerciseAnalysisResponse.AnalyseEntity.ListEntity.ListEntity2> analysisGroups)
    {
        this.context = context;
        this.analysisGroups = analysisGroups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns the child index itself, boxed, rather than a data object; getGroup does the same
        // with the group index.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ClassGridHolder holder;
        if (convertView != null)
        {
            holder = (ClassGridHolder) convertView.getTag();
        } else
        {
            holder = new ClassGridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.exercise_analysis_child_item, parent, false);
            holder.classGrid = (ScrollLessGridView) convertView.findViewById(R.id.item_class_gv);
            convertView.setTag(holder);
        }
        // Reads classes from the group rather than the child, since the one child of each group is
        // the whole class grid; a new ClassRateAdapter is set on each bind so recycled rows get
        // this question's classes.
        holder.classGrid.setAdapter(new ClassRateAdapter(context,analysisGroups.get(groupPosition).getClasses()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // each question has a single child: the grid of class rates
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public int getGroupCount()
    {
        return analysisGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        AnalysisGroupHolder holder;
        if (convertView != null)
        {
            holder = (AnalysisGroupHolder) convertView.getTag();
        } else
        {
            holder = new AnalysisGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.exercise_analysis_group_item, parent, false);
            holder.numberView = (TextView) convertView.findViewById(R.id.question_no_tv);
            holder.knowledgeView = (TextView) convertView.findViewById(R.id.question_knowledge_content);
            holder.rateView = (TextView) convertView.findViewById(R.id.right_pecent_tv);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow_img);
            convertView.setTag(holder);
        }
        // String.valueOf makes the number text; handed to setText as an int it would be read as a
        // resource id.
        holder.numberView.setText(String.valueOf(analysisGroups.get(groupPosition).getNubmer()));
        holder.knowledgeView.setText(analysisGroups.get(groupPosition).getKnowledge());
        // The score rate is shown as given, with no formatting.
        holder.rateView.setText(analysisGroups.get(groupPosition).getScore_rate());

        // Both branches set the arrow so a recycled header never keeps the previous group's arrow.
        if (!isExpanded)
        {
            holder.arrowView.setBackgroundResource(R.mipmap.arrow_right);

        } else
        {
            holder.arrowView.setBackgroundResource(R.mipmap.arrow_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are positions, which change meaning whenever the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // The grid row only displays rates, so child clicks are not selectable.
        return false;
    }
}
