/*
 * Shows CityModel names in a grid and highlights at most one cell, the one at selectedPosition,
 * with a colored name and a visible marker view. Callers change the highlight with
 * setSelectedPosition. That method only stores the index, so a notifyDataSetChanged call is needed
 * afterwards for the change to show.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.CityModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

public class ProvinceGridAdapter2 extends BaseListAdapter<CityModel> {
	/**
	 * -1 means no cell is highlighted, since no position equals it.
	 */
	private int selectedPosition = -1;// 选中的位置

	public ProvinceGridAdapter2(Context context, ArrayList<CityModel> items) {
		super(context, items);
		CommonUtils.logWithTag("ProvinceGridViewAdapter", "s");
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder2 holder;
		if (null != convertView) {
			holder = (ProvinceViewHolder2) convertView.getTag();
		} else {
			holder = new ProvinceViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.province_selecter_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.province_name);
			holder.colorView = (ImageView) convertView.findViewById(R.id.view_color);
			convertView.setTag(holder);
		}

		String name = items.get(position).getName();
		holder.nameView.setText(name);
		// Both branches set the text color and the marker visibility, so a recycled cell drops any
		// earlier highlight. INVISIBLE keeps the marker's space, so cell layout does not shift.
		if (selectedPosition == position) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.red_one));
			holder.colorView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.sbuject_color));
			holder.colorView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
