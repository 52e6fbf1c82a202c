/*
 * Holds the views of one notice row, stored as the row's tag so NoticeAdapter can rebind a
 * recycled row without looking them up again.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class NoticeViewHolder {
    final NoticeAdapter adapter;
    RoundedImageView avatarView;
    TextView nameView;
    TextView dateView;
    TextView contentView;
    TextView classView;
    TextView readNumView;
    LinearLayout imageLayout;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
