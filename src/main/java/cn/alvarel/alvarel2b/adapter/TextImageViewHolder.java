/*
 * Holds the title, subtitle and cover views of one ChatMessageAdapter row so each is looked up
 * once per inflated view.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class TextImageViewHolder {
    final ChatMessageAdapter adapter;
    TextView title;
    TextView subtitle;
    RoundedImageView cover;

    TextImageViewHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
