/*
 * Shared base for list adapters: keeps the backing list and context, answers count, item and id
 * straight from that list by position, and leaves building each row to subclasses through getView.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected ArrayList<T> items;
	protected Context context;
	protected final Object lock = new Object();
	protected boolean notifyOnChange = true;

	public BaseListAdapter() {
	}

	public BaseListAdapter(Context context,ArrayList<T> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * The list is swapped under lock and then announced with notifyDataSetChanged, so the attached
	 * list view asks again for getCount and getView. A null list gives zero rows.
	 */
	public void setItems(ArrayList<T> items) {
		synchronized (lock) {
			this.items = items;
			if (notifyOnChange) {
				notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
