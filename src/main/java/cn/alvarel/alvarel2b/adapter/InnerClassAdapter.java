/*
 * Feeds an expandable list with one group per entry of groups and one child per element of that
 * entry's data_list. Group rows show the entry's class date formatted by
 * CommonUtils.formatMonthDay. Child rows show the section, its description and an evaluated state.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.TeacherInnerClassResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

/**
 * In-class records by day: a group per day (MM月dd日), a child per record with its section,
 * description and whether it was evaluated.
 */
public class InnerClassAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held by reference, so changes to the caller's list show once the adapter is notified of
     * them.
     */
    private final ArrayList<TeacherInnerClassResponse.ListEntity> groups;

    public InnerClassAdapter(Context context, ArrayList<TeacherInnerClassResponse.ListEntity> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null data_list counts as zero children, so the list asks for no child of that group.
        return groups.get(groupPosition).getData_list() == null ? 0 : groups.get(groupPosition).getData_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getData_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false, the list does not rely on them
        // surviving data changes.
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
        // Reuses the recycled group view and rewrites its title on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inner_class_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.inner_class_title_tv))
                .setText(CommonUtils.formatMonthDay(groups.get(groupPosition).getClass_date()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inner_class_child, parent, false);
        }
        // The state shows as evaluated only when is_evaluate is the string "1"; any other value,
        // including null, shows 未评价. The "1".equals order keeps a null from throwing.
        TeacherInnerClassResponse.ListEntity.DataListEntity item = groups.get(groupPosition).getData_list().get(childPosition);
        ((TextView) convertView.findViewById(R.id.inner_class_section_tv)).setText(item.getSection());
        ((TextView) convertView.findViewById(R.id.inner_class_desc_tv)).setText(item.getSection_description());
        ((TextView) convertView.findViewById(R.id.inner_class_state_tv)).setText("1".equals(item.getIs_evaluate()) ? "已评价" : "未评价");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so taps on them reach the list's child click listener.
        return true;
    }
}
