/*
 * Caches the five text views and the PercentView of one activity row so HeadActiveAdapter reuses
 * them across binds.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.PercentView;

class HeadActiveViewHolder {
    final HeadActiveAdapter adapter;
    TextView activeName;
    TextView activeType;
    TextView activeDate;
    TextView activePublisher;
    TextView activeClass;
    PercentView percentView;

    HeadActiveViewHolder(HeadActiveAdapter adapter) {
        this.adapter = adapter;
    }
}
