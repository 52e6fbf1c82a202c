/*
 * Caches the icon, label and unread badge of one IndexGridAdapter cell.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IndexGridViewHolder {
    ImageView icon;
    TextView label;
    TextView unreadBadge;

    IndexGridViewHolder(IndexGridAdapter adapter) {
    }
}
