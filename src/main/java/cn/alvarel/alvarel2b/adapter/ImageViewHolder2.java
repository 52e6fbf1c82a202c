/*
 * Holds the title, cover and thumbnail views of one ChatMessageAdapter row so they are found once
 * per inflated view.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class ImageViewHolder2 {
    final ChatMessageAdapter adapter;
    TextView title;
    RoundedImageView cover;
    ImageView thumbnail;

    ImageViewHolder2(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
