/*
 * Caches the six views of one item_deyu_act row and the adapter that owns it, so recycled rows
 * skip findViewById.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.PercentView;

class DeYuActiveViewHolder {
    final DeYuActiveListAdapter adapter;
    TextView nameView;
    TextView typeView;
    TextView dateView;
    TextView publisherView;
    TextView receiverView;
    PercentView percentView;

    DeYuActiveViewHolder(DeYuActiveListAdapter adapter) {
        this.adapter = adapter;
    }
}
