/*
 * Binds IndexGridModel entries to grid cells showing an icon, a label and an unread badge. Cells
 * are recycled through an IndexGridViewHolder stored as the view's tag. Every bind resets all
 * three views, so nothing from the previous entry remains.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.IndexGridModel;

import java.util.ArrayList;

public class IndexGridAdapter extends BaseListAdapter<IndexGridModel> {

    private ArrayList<IndexGridModel> items;
    private Context context;

    public IndexGridAdapter(Context context, ArrayList<IndexGridModel> items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexGridViewHolder holder;
        if (convertView == null) {
            holder = new IndexGridViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.album_image);
            holder.label = (TextView) convertView.findViewById(R.id.album_text);
            holder.unreadBadge = (TextView) convertView.findViewById(R.id.index_gridview_unread);
            convertView.setTag(holder);
        } else {
            holder = (IndexGridViewHolder) convertView.getTag();
        }
        // The model's drawable id is applied as the icon's background, not as its image source.
        holder.icon.setBackgroundResource(items.get(position).getDrawableID());
        holder.label.setText(items.get(position).getName());
        // Only state 1 shows the badge. Any other state hides it with INVISIBLE, which keeps its
        // space in the layout so the cell does not shift.
        if(items.get(position).getState() == 1){
            holder.unreadBadge.setVisibility(View.VISIBLE);
        }else {
            holder.unreadBadge.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
