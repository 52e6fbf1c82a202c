/*
 * Caches the single text view of a row built with a DetailAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SimpleViewHolder {
    TextView text;

    SimpleViewHolder(DetailAdapter adapter) {
    }
}
