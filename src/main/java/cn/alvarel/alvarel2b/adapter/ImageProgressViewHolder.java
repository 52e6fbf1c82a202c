/*
 * Holds the badge, title, progress bar, cover and thumbnail views of one ChatMessageAdapter row,
 * so each is looked up only once per inflated view.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class ImageProgressViewHolder {
    final ChatMessageAdapter adapter;
    ImageView badge;
    TextView title;
    ProgressBar progress;
    RoundedImageView cover;
    ImageView thumbnail;

    ImageProgressViewHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
