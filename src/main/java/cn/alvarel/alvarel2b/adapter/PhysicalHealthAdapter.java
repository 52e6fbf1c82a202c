/*
 * Feeds an expandable list where each HealthStatusModel is a group row with its name, and each
 * HealthIndicatorModel in its list is a child row with name, shuzhi, result, an optional level
 * badge and percent. Both row kinds reuse a holder stored as the tag. The badge background comes
 * from the numeric lv string: 1 through 8 map onto four drawables, and an empty lv or any other
 * number gets the not-pass drawable.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HealthIndicatorModel;
import cn.alvarel.alvarel2b.model.HealthStatusModel;

import java.util.ArrayList;

public class PhysicalHealthAdapter extends BaseExpandableListAdapter {

    private ArrayList<HealthStatusModel> groups;
    private Context context;

    public PhysicalHealthAdapter(Context context, ArrayList<HealthStatusModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getList must be non-null, and its size is the child count.
        return groups.get(groupPosition).getList().size();
    }

    /**
     * getGroup and getChild both return null, so callers get no model from them. The views read
     * groups directly.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return null;
    }

    /**
     * Ids are plain positions, matching hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        HealthGroupViewHolder viewHolder;

        if (convertView != null) {

            viewHolder = (HealthGroupViewHolder) convertView.getTag();
        } else {
            viewHolder = new HealthGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_physical_group, parent, false);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.physical_group_name);
            convertView.setTag(viewHolder);
        }

        viewHolder.nameTv.setText(groups.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        HealthItemViewHolder viewHolder;

        if (convertView != null) {

            viewHolder = (HealthItemViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so layout_ attributes on the layout's root are not
            // applied. Group rows pass the parent instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_physical_child, null);
            viewHolder = new HealthItemViewHolder();
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.project_tv);
            viewHolder.shuzhiTv = (TextView) convertView.findViewById(R.id.shuzhi_tv);
            viewHolder.chengjiTv = (TextView) convertView.findViewById(R.id.chengji_tv);
            viewHolder.stageTv = (TextView) convertView.findViewById(R.id.stage_tv);
            viewHolder.zhanbiTv = (TextView) convertView.findViewById(R.id.zhanbi_tv);

            convertView.setTag(viewHolder);
        }
        HealthIndicatorModel healthIndicatorModel = groups.get(groupPosition).getList().get(childPosition);

        viewHolder.nameTv.setText(healthIndicatorModel.getName());
        viewHolder.shuzhiTv.setText(healthIndicatorModel.getShuzhi());
        viewHolder.chengjiTv.setText(healthIndicatorModel.getResult());
        // Both branches set visibility because a recycled row may carry a hidden or shown badge.
        // An empty level hides the badge with GONE and clears its text.
        if (TextUtils.isEmpty(healthIndicatorModel.getLevel())){
            viewHolder.stageTv.setText("");
            viewHolder.stageTv.setVisibility(View.GONE);
        }else{
            viewHolder.stageTv.setText(healthIndicatorModel.getLevel());
            viewHolder.stageTv.setVisibility(View.VISIBLE);
        }
        // An empty lv becomes 100 and falls to default. For example, "3" gives active_not_start,
        // and "" gives active_not_pass. Any other non-numeric lv makes parseInt throw
        // NumberFormatException.
        int level = TextUtils.isEmpty(healthIndicatorModel.getLv()) ? 100 : Integer.parseInt(healthIndicatorModel.getLv());
        // Values pair up: 1 and 7 give done, 2 and 6 doing, 3 and 5 not started, 4 and 8 not
        // passed. The background is set even when the badge is hidden.
        switch (level) {
            case 1:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_is_done);
                break;
            case 2:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case 3:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_not_start);
                break;
            case 4:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_not_pass);
                break;
            case 5:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_not_start);
                break;
            case 6:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case 7:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_is_done);
                break;
            case 8:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_not_pass);
                break;
            default:
                viewHolder.stageTv.setBackgroundResource(R.drawable.active_not_pass);
                break;
        }
        viewHolder.zhanbiTv.setText(healthIndicatorModel.getPercent());

        return convertView;
    }

    /**
     * Every child row can be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
