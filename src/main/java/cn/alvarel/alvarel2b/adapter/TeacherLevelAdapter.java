/*
 * Fills a grid with strings, one per cell, each shown in the text view of an inflated cell layout
 * held by a GridViewHolder.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import java.util.ArrayList;

public class TeacherLevelAdapter extends BaseListAdapter<String> {

    public TeacherLevelAdapter() {

    }

    public TeacherLevelAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;

        if (convertView == null) {
            holder = new GridViewHolder();
            // The cell is inflated without a parent, so the layout root's size attributes are not
            // resolved against the grid here.
            convertView = View.inflate(context, R.layout.item_me_gridview, null);
            holder.textView = (TextView) convertView.findViewById(R.id.me_item_gd_tv);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // The text is set each time because recycled cells still hold the previous string.
        holder.textView.setText(items.get(position));
        return convertView;
    }

}
