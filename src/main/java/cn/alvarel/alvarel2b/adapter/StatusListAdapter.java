/*
 * Lists students with an activity status and a date. Each row's views are cached in a
 * HeadActStatusViewHolder tag. On bind, the status text comes from getState, while the numeric
 * getStatus picks the badge background.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadActStatusModel;

import java.util.ArrayList;

public class StatusListAdapter extends BaseListAdapter<HeadActStatusModel> {
	public StatusListAdapter(Context context, ArrayList<HeadActStatusModel> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeadActStatusViewHolder holder;
		if (convertView != null) {
			holder = (HeadActStatusViewHolder) convertView.getTag();
		} else {
			holder = new HeadActStatusViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.item_head_act_status, parent, false);
			holder.stuNoView = (TextView) convertView.findViewById(R.id.item_stu_no);
			holder.stuNameView = (TextView) convertView.findViewById(R.id.item_stu_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.item_stu_status);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_stu_date);

			convertView.setTag(holder);
		}
		HeadActStatusModel model = items.get(position);
		holder.stuNoView.setText(model.getStudent_no());
		holder.stuNameView.setText(model.getStudent_name());
		// getStatus must be a decimal integer string, or Integer.parseInt throws
		// NumberFormatException and the row is not bound.
		int statusStr = Integer.parseInt(model.getStatus());
		holder.statusView.setText(model.getState());
		// The values map to backgrounds as follows: 0 not started, 1 in progress, 2 done, 3 not
		// finished. A value outside 0 to 3 matches no case and leaves the background untouched.
		switch (statusStr) {
			case 0:
				holder.statusView.setBackgroundResource(R.drawable.active_not_start);
				break;
			case 1:
				holder.statusView.setBackgroundResource(R.drawable.active_is_doing);
				break;
			case 2:
				holder.statusView.setBackgroundResource(R.drawable.active_is_done);
				break;
			case 3:
				holder.statusView.setBackgroundResource(R.drawable.active_not_finish);
				break;
		}
		holder.dateView.setText(model.getDate());
		return convertView;
	}

}
