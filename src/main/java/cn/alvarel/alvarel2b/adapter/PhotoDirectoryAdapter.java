/*
 * Backs a list of photo directories. Each row is inflated from item_album once, its views are
 * cached in a PhotoDirectoryViewHolder built with this adapter, and the holder's bind fills them
 * with the directory and its position. setSelectedPosition only stores the value, so rows reflect
 * it at their next getView.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirectoryAdapter extends android.widget.BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument, so the adapter works on the caller's
     * list. A null list makes getCount throw.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;
    /**
     * Package-visible and starts at 0, the first directory.
     */
    int selectedPosition = 0;

    public PhotoDirectoryAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.directories = directories;
        this.inflater = LayoutInflater.from(context);
    }

    public PhotoDirectory getDirectory(int position) {
        return directories.get(position);
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public Object getItem(int position) {
        return getDirectory(position);
    }

    /**
     * The id is the directory's hashCode, so two directories with equal hashes share an id.
     */
    @Override
    public long getItemId(int position) {
        return directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoDirectoryViewHolder holder = null;
        if (convertView == null) {
            holder = new PhotoDirectoryViewHolder(this);
            convertView = inflater.inflate(R.layout.item_album, parent, false);
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_album);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_index);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name_la);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count_la);
            convertView.setTag(holder);
        } else {

            holder = (PhotoDirectoryViewHolder) convertView.getTag();
        }

        // bind runs for new and recycled rows alike, so every field is set from the current
        // directory.
        holder.bind(directories.get(position), position);


        return convertView;
    }
}
