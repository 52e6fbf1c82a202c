/*
 * Drives a two-level expandable list in which each group is a grade entry with a name and a
 * checked flag, and its children are that entry's class_info list. Group and child rows show a
 * title and a checked or unchecked icon, read from the model's isChecked on every bind, so the
 * icons change only when the list redraws after the models change. The group row also shows an
 * expand-state icon. Clicks on the group's check icon go to a ClassCheckClickListener built with
 * this adapter and the group position.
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
import cn.alvarel.alvarel2b.model.BeiKeZuZHangLianSelectClassesmodel;

import java.util.List;

/**
 * 备课选择班级模块
 */


public class ClassExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Read directly by getGroupCount and getGroup, so it must not be null.
     */
    List<BeiKeZuZHangLianSelectClassesmodel.ListEntity> groups;

    public ClassExpandableAdapter(List<BeiKeZuZHangLianSelectClassesmodel.ListEntity> groups, Context context) {
        super();
        this.groups = groups;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Lookups are positional: child 2 of group 0 is groups.get(0).getClass_info().get(2).
        return groups.get(groupPosition).getClass_info().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GenericViewHolder viewHolder;

        if (convertView != null) {
            viewHolder = (GenericViewHolder) convertView.getTag();
        } else {
            viewHolder = new GenericViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_lianxi_publish_class_select, parent, false);

            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.select_classes);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.select_class_img);
            convertView.setTag(viewHolder);
        }

        viewHolder.titleText.setText(groups.get(groupPosition).getClass_info().get(childPosition).getClass_name());
        // Both branches set an image, so a recycled row never keeps the old check state.
        if (!groups.get(groupPosition).getClass_info().get(childPosition).isChecked()) {
            viewHolder.iconView.setImageResource(R.mipmap.lianxi_publish_select_class_normal);
        } else {
            viewHolder.iconView.setImageResource(R.mipmap.lianxi_publish_select_class_checked);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose class_info is null reports zero children, so no child rows are requested
        // for it.
        return groups.get(groupPosition).getClass_info() == null ? 0 : groups.get(groupPosition).getClass_info().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GenericViewHolder viewHolder;

        if (convertView != null) {
            viewHolder = (GenericViewHolder) convertView.getTag();
        } else {
            viewHolder = new GenericViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_beikezuzhang_lianxi_publish_class_select, parent, false);

            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.beikezuzhang_select_classes);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.beikezuzhang_select_class_img);
            viewHolder.secondIconView = (ImageView) convertView.findViewById(R.id.beikezuzhang_select_class_state);
            convertView.setTag(viewHolder);
        }

        viewHolder.titleText.setText(groups.get(groupPosition).getGrade_name());
        // This follows the same check-icon rule as the child rows, driven by the group entry's own
        // flag.
        if (!groups.get(groupPosition).isChecked()) {
            viewHolder.iconView.setImageResource(R.mipmap.lianxi_publish_select_class_normal);
        } else {
            viewHolder.iconView.setImageResource(R.mipmap.lianxi_publish_select_class_checked);
        }

        // isExpanded comes from the list view, not the model, so this icon tracks whether the
        // group is open or closed.
        if (isExpanded) {
            viewHolder.secondIconView.setImageResource(R.mipmap.beikezuzhang_expand);

        } else {
            viewHolder.secondIconView.setImageResource(R.mipmap.beikezuzhang_normal);
        }

        // A new listener is attached on every bind so it carries the current group position; a
        // recycled row would otherwise act on the group it showed before.
        viewHolder.iconView.setOnClickListener(new ClassCheckClickListener(this, groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when groups change, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
