/*
 * Caches the single image view of one ImageAdapter grid cell.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;

class ImageViewHolder {
    ImageView image;

    ImageViewHolder(ImageAdapter adapter) {
    }
}
