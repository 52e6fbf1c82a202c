/*
 * Caches the avatar, number and name views of one student row for StuListAdapter, reached through
 * the row's tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.RoundedImageView;

class StuListHolder {
    RoundedImageView avatar; // 头像
    TextView stuNo; // 学号
    TextView name; // 姓名
    // owning adapter
    final StuListAdapter adapter;

    StuListHolder(StuListAdapter adapter) {
        this.adapter = adapter;
    }
}
