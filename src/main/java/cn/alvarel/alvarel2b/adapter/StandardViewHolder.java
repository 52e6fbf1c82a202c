/*
 * Caches a standard row's three labels for reuse by SportStandardAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class StandardViewHolder {
    TextView descView;
    TextView scoreView;
    TextView levelView;
}
