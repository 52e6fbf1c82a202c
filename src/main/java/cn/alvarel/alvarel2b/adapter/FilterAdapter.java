/*
 * Binds filter rows that each show a name and, for most types, a colored corner icon chosen by the
 * row's type id. Type 0 hides the icon, and a fixed set of other ids each pick their own drawable.
 * Rows reuse recycled views through FilterHolder tags, and each bind resets only what its branch
 * sets.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.FilterModel;

import java.util.List;

public class FilterAdapter extends AbstractListAdapter<FilterModel>
{
    public FilterAdapter(Context context, List<FilterModel> items)
    {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FilterHolder holder;
        if (convertView == null)
        {
            holder = new FilterHolder();
            // Inflated with no parent, so the row has no parent-supplied layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_filter, null, false);
            holder.iconView = (TextView) convertView.findViewById(R.id.icon);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else
        {
            holder = (FilterHolder) convertView.getTag();
        }
        // Ids 0 to 6, 16 and 17 are handled; 7 to 15 and any other id fall to default, which sets
        // neither icon nor text, so a recycled row shows the previous row's name and icon.
        switch (items.get(position).getTypeId())
        {
            case 0:
                // GONE removes the icon from layout, so the text takes its place instead of
                // leaving a gap.
                holder.iconView.setVisibility(View.GONE);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 1:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.corner_homework);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 2:
                holder.iconView.setVisibility(View.VISIBLE);
                // Type 2 shows the exam corner; every visible case differs only in its drawable.
                holder.iconView.setBackgroundResource(R.drawable.corner_exam);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 3:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.corner_ann);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 4:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.corner_inner);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 5:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.corner_sport);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 6:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.corner_activity);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 16:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.corner_lianxi);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            case 17:
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setBackgroundResource(R.drawable.corner_class);
                holder.contentView.setText(items.get(position).getFilterName());
                break;
            default:
                break;
        }

        return convertView;
    }

}
