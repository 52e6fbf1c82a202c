/*
 * Caches one result row's views so SportUserAdapter finds them only once per inflated row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class UserViewHolder {
    TextView stuNoView;
    TextView stuNameView;

    TextView scoreTextView;   // 成绩 等级
    TextView scoreView;   // 成绩分数
    TextView stageTextView; // 成绩 等级文字
    LinearLayout scoreLayout;  // 分数布局
}
