/*
 * Caches a recent-contact row's avatar, name, preview, date and unread-count views.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class RecentContactViewHolder {
    RoundedImageView avatarView;
    TextView nameText;
    TextView contentText;
    TextView dateText;
    TextView unreadCountText;
}
