/*
 * Caches a filter row's icon and name views for FilterAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class FilterHolder {
    TextView iconView;
    TextView contentView;
}
