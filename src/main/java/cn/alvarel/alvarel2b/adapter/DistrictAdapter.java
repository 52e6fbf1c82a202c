/*
 * Lists districts by name and marks at most one selected row with a red name and a visible color
 * marker. The selected index is plain adapter state set from outside, and getView compares each
 * position against it while binding.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.DistrictModel;

import java.util.ArrayList;

public class DistrictAdapter extends BaseListAdapter<DistrictModel>
{

    /**
     * -1 means nothing is selected, since no row position is negative.
     */
    private int selectedPosition = -1;

    public DistrictAdapter(Context context, ArrayList<DistrictModel> items)
    {
        super(context, items);
    }

    /**
     * Only stores the index; rows already on screen keep their old look until the list redraws
     * them.
     */
    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DistrictHolder holder;
        if (null == convertView)
        {
            holder = new DistrictHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.province_selecter_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.province_name);
            holder.colorView = (ImageView) convertView.findViewById(R.id.view_color);
            convertView.setTag(holder);
        } else
        {
            holder = (DistrictHolder) convertView.getTag();
        }
        String s = items.get(position).getName();
        holder.nameView.setText(s);
        // Each branch sets both color and marker visibility so recycled rows lose stale
        // highlighting; with selection 2, row 2 turns red with the marker shown, and every other
        // row gets the default color with the marker INVISIBLE, still taking its space.
        if (selectedPosition == position)
        {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.red_one));
            holder.colorView.setVisibility(View.VISIBLE);
        } else
        {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.sbuject_color));
            holder.colorView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
