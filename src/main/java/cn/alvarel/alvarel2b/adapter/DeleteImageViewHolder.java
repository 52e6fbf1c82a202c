/*
 * Caches the picture and delete button views of one deletable image row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;

class DeleteImageViewHolder {
    ImageView image;
    ImageView deleteButton;

    DeleteImageViewHolder(ImageDeleteAdapter adapter) {
    }
}
