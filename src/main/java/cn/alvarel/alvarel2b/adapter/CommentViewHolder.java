/*
 * Holds the views of one parent-comment row so HeadActExpandAdapter can fill the avatar, name,
 * date, text and public/private button.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class CommentViewHolder {
    final HeadActExpandAdapter adapter;
    RelativeLayout itemView;
    RoundedImageView avatar;
    TextView name;
    TextView date;
    TextView content;
    TextView openButton;

    CommentViewHolder(HeadActExpandAdapter adapter) {
        this.adapter = adapter;
    }
}
