/*
 * Shows evaluation categories as expandable groups, each header showing a title and total, with
 * one child row per scored event. A child row shows the event title and five score columns taken
 * in order from the event's score list. Counts come straight from the backing list, so group
 * positions index evaluateGroups and child positions index that group's event list.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.EvaluateScroeModel;

import java.util.ArrayList;

public class EvaluateAdapter extends BaseExpandableListAdapter
{
    private Context context;
    /**
     * Read in place on every call, never copied.
     */
    private ArrayList<EvaluateScroeModel> evaluateGroups;

    public EvaluateAdapter(Context context, ArrayList<EvaluateScroeModel> evaluateGroups)
    {
        this.context = context;
        this.evaluateGroups = evaluateGroups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // getChild and getGroup return null, so anything that asks this adapter for item objects
        // gets nothing back.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        EvaluateChildHolder holder;
        if (convertView != null)
        {
            holder = (EvaluateChildHolder) convertView.getTag();
        } else
        {
            holder = new EvaluateChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_child, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.child_title);
            holder.scoreOneView = (TextView) convertView.findViewById(R.id.child_score_one);
            holder.scoreTwoView = (TextView) convertView.findViewById(R.id.child_score_two);
            holder.scoreThreeView = (TextView) convertView.findViewById(R.id.child_score_three);
            holder.scoreFourView = (TextView) convertView.findViewById(R.id.child_score_four);
            holder.scoreFiveView = (TextView) convertView.findViewById(R.id.child_score_five);
            convertView.setTag(holder);
        }
        // The event is looked up again for each field, from group position and then child
        // position.
        holder.titleView.setText(evaluateGroups.get(groupPosition).getList().get(childPosition).getEvent_title());
        // Score indexes 0 to 4 fill the five columns in order, so each event's score list needs at
        // least five entries; a shorter list fails at the first missing index.
        holder.scoreOneView.setText(evaluateGroups.get(groupPosition).getList().get(childPosition).getEvent_score().get(0));
        holder.scoreTwoView.setText(evaluateGroups.get(groupPosition).getList().get(childPosition).getEvent_score().get(1));
        holder.scoreThreeView.setText(evaluateGroups.get(groupPosition).getList().get(childPosition).getEvent_score().get(2));
        holder.scoreFourView.setText(evaluateGroups.get(groupPosition).getList().get(childPosition).getEvent_score().get(3));
        holder.scoreFiveView.setText(evaluateGroups.get(groupPosition).getList().get(childPosition).getEvent_score().get(4));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // A group whose event list is empty has no children and cannot expand to show anything.
        return evaluateGroups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return null;
    }

    @Override
    public int getGroupCount()
    {
        return evaluateGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {

        EvaluateGroupHolder holder;
        if (convertView != null)
        {
            holder = (EvaluateGroupHolder) convertView.getTag();
        } else
        {
            holder = new EvaluateGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_group, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
            holder.scoreView = (TextView) convertView.findViewById(R.id.group_score);
            convertView.setTag(holder);
        }
        // Title and total are shown as given, with no formatting.
        holder.titleView.setText(evaluateGroups.get(groupPosition).getTitle());
        holder.scoreView.setText(evaluateGroups.get(groupPosition).getTotal());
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
        // Child rows only display scores, so they are not selectable.
        return false;
    }
}
