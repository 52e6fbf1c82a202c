/*
 * Holds the icon, title, subtitle, cover and progress bar views of one ChatMessageAdapter row, so
 * each is looked up once per inflated view.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class ProgressViewHolder {
    final ChatMessageAdapter adapter;
    ImageView icon;
    TextView title;
    TextView subtitle;
    RoundedImageView cover;
    ProgressBar progress;

    ProgressViewHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
