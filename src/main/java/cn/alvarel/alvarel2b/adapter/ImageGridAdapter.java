/*
 * Shows a grid of image URLs, loading each through the shared ImageLoader into an ImageView whose
 * size is forced to the width and height passed to the constructor.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.alvarel.alvarel2b.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseListAdapter<String> {
    private int width = 0;
    private int height = 0;
    private int count;

    /**
     * Leaves width and height at 0 and sets no list here.
     */
    public ImageGridAdapter() {
    }

    public ImageGridAdapter(Context context, ArrayList<String> list, int w, int h) {
        super(context, list);
        count = list.size();
        width = w;
        height = h;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ImageGridHolder holder;
        if (view == null) {
            holder = new ImageGridHolder(this);
            view = View.inflate(context, R.layout.head_teacher_feedback_details_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.head_teacher_feedbacl_details_gd_item_iv);
            view.setTag(holder);
        } else {
            holder = (ImageGridHolder) view.getTag();
        }
        // The cast assumes the item layout places the image inside a LinearLayout. The size is
        // applied again on every bind because the holder and its view are reused.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.imageView.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(items.get(position), holder.imageView);
        return view;
    }
}
