/*
 * Caches the name text and PercentView of one class-status row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.PercentView;

class DeYuClassStatusViewHolder {
    TextView nameView;
    PercentView percentView;
}
