/*
 * Caches the views of one notice row; NoticeAdapter2 keeps it as the row's tag and refills
 * imageLayout on every bind.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class NoticeViewHolder2 {
    RoundedImageView avatar;
    TextView name;
    TextView time;
    TextView type;//通知种类
    TextView className;//关联班级
    TextView content;//内容主体
    LinearLayout imageLayout;


    NoticeViewHolder2(NoticeAdapter2 noticeAdapter) {
    }
}
