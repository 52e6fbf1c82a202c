/*
 * Caches the five TextViews of a PhysicalHealthAdapter child row, kept as its tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class HealthItemViewHolder {

    TextView nameTv;
    TextView shuzhiTv;
    TextView chengjiTv;
    TextView zhanbiTv;
    TextView stageTv;
}
