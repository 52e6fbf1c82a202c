/*
 * Caches one comment row's views, which are looked up once when the row is inflated and reused
 * each time the recycled row is rebound.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class CommentViewHolder2 {
    final CommentListAdapter adapter;
    TextView nameView, dateView, contentView, userTypeView;
    TextView toggleButton;
    RoundedImageView avatarView;
    RelativeLayout itemView;

    CommentViewHolder2(CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
