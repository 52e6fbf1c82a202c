/*
 * Lists images by URL, each with a delete button that reports its position to an OnDeleteListener.
 * The listener is read at click time, so setListener must be called before any delete button is
 * tapped.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alvarel.alvarel2b.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageDeleteAdapter extends BaseListAdapter<String> {

    OnDeleteListener listener;

    public ImageDeleteAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeleteImageViewHolder holder;
        if (convertView != null) {
            holder = (DeleteImageViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_del_img, parent, false);
            holder = new DeleteImageViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.del_item_img);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.del_item_delete);
            convertView.setTag(holder);
        }
        // The URL is passed to ImageLoader as stored, with no thumbnail conversion.
        ImageLoader.getInstance().displayImage(items.get(position), holder.image);
        // A new click listener is attached on every bind, so a recycled row reports the position
        // it now shows, not the one it was created for.
        holder.deleteButton.setOnClickListener(new DeleteClickListener2(this, position));
        return convertView;
    }

}
