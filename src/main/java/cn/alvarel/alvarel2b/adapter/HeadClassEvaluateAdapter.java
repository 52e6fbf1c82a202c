/*
 * Lists class evaluations, one row each with a name, a date and a finished or unfinished badge.
 * Each row's views are looked up once per inflated row and kept in the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HeadClassEvaluateModel;

import java.util.ArrayList;

public class HeadClassEvaluateAdapter extends BaseListAdapter<HeadClassEvaluateModel> {

	public HeadClassEvaluateAdapter(Context context, ArrayList<HeadClassEvaluateModel> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeadClassEvaluateViewHolder holder;
		if (convertView != null) {
			holder = (HeadClassEvaluateViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_head_class_evaluate, parent, false);
			holder = new HeadClassEvaluateViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
			holder.statusView = (TextView) convertView.findViewById(R.id.item_finish_status);
			convertView.setTag(holder);
		}
		HeadClassEvaluateModel model = items.get(position);
		holder.nameView.setText(model.getName());
		holder.dateView.setText(model.getDate());
		// Status "0" gives the unfinished text on the not-started background, and "1" gives the
		// finished text on the done background. The literal is compared first, so a null status
		// matches neither case. Any other value leaves both the text and the background as they
		// were.
		String status = model.getStatus();
		if ("0".equals(status)) {
			holder.statusView.setText(context.getResources().getString(R.string.unfinish));
			holder.statusView.setBackgroundResource(R.drawable.active_not_start);
		} else if ("1".equals(status)) {
			holder.statusView.setText(context.getResources().getString(R.string.finish));
			holder.statusView.setBackgroundResource(R.drawable.active_is_done);
		}
		return convertView;
	}

}
