/*
 * Base for list adapters that keep the caller's list and a LayoutInflater built from the given
 * context, with count and item lookups treating a null list as empty.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public abstract class AbstractListAdapter<T> extends android.widget.BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;

    protected final Object lock = new Object();

    protected boolean notifyOnChange = true;


    public AbstractListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, so the list view asks for no items instead of indexing into
        // nothing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
