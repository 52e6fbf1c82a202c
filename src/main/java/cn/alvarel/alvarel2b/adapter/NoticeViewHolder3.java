/*
 * Caches one InnerNoticeAdapter row's views. getView clears and refills imageLayout on every bind.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class NoticeViewHolder3 {
    RoundedImageView avatar;
    TextView name;
    TextView date;
    TextView content;
    TextView classText;
    TextView unread;
    TextView readNum;
    LinearLayout imageLayout;
}
