/*
 * Renders AllXueKeModel items as text tags whose background and text color follow each model's
 * checked flag. getView either reuses convertView as the TextView itself or inflates
 * item_choose_knowledge. Both paths then apply the same title and selection styling, so a recycled
 * tag never keeps its previous look.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.AllXueKeModel;

import java.util.List;

public class KnowledgeTagAdapter extends BaseAdapter{
	private Context context;
	private List<AllXueKeModel> items;

	public KnowledgeTagAdapter(Context context, List<AllXueKeModel> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no rows and getItem and getView are
		// not reached.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view is cast directly to TextView, so item_choose_knowledge's root must be
		// a TextView. Centering is set only when inflating and carries over to reused views.
		if(convertView != null) {
			TextView tv = (TextView) convertView;
			tv.setText(items.get(position).getTitle());
			if (items.get(position).isChecked()) {
				tv.setBackgroundResource(R.drawable.choose_knowledge_selected);
				tv.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				tv.setBackgroundResource(R.drawable.choose_knowledge_normal);
				tv.setTextColor(context.getResources().getColor(R.color.darker_gray));
			}
			return tv;
		}else {
			TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_choose_knowledge, parent, false);
			tv.setText(items.get(position).getTitle());
			tv.setGravity(Gravity.CENTER);
			if (items.get(position).isChecked()) {
				tv.setBackgroundResource(R.drawable.choose_knowledge_selected);
				tv.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				tv.setBackgroundResource(R.drawable.choose_knowledge_normal);
				tv.setTextColor(context.getResources().getColor(R.color.darker_gray));
			}
			return tv;
		}
	}

}
