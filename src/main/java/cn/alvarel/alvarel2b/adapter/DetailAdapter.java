/*
 * Lists strings one per row with the platform's single-line item layout, reusing a holder kept in
 * each row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Plain text rows, one line per item, through SimpleViewHolder.
 */
public class DetailAdapter extends BaseListAdapter<String> {

    public DetailAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder holder;
        // A new row inflates simple_list_item_1 and caches its text1 view in the holder. A
        // recycled row takes the holder from its tag, so only setText runs on each bind.
        if (convertView == null) {
            holder = new SimpleViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder.text = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }
        holder.text.setText(items.get(position));
        return convertView;
    }
}
