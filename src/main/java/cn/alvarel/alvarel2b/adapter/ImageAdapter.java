/*
 * Shows a grid of image thumbnails from a list of stored image URLs, with one special entry drawn
 * as a local placeholder picture. Cell views are recycled through an ImageViewHolder kept as each
 * view's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageAdapter extends BaseListAdapter<String> {

    private ArrayList<String> items;
    private Context context;
    /**
     * Read from the application's login info when the adapter is constructed, so that login info
     * and its Qiniu section must already be loaded at that point.
     */
    private String imageDomain = K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE();

    ImageViewHolder holder = null;

    public ImageAdapter(Context context, ArrayList<String> items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ImageViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imageview, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.album_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Only an item exactly equal to "default_img_host" gets the bundled paizhao drawable.
        // Every other string is turned into a thumbnail URL by CommonUtils.getQiniuThumbnailUrl
        // and loaded asynchronously.
        if (items.get(position).equals("default_img_host")) {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.mipmap.paizhao));
        } else {
            ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, items.get(position)), holder.image);
        }
        return convertView;
    }
}
