/*
 * Caches a group header's title and total views for EvaluateAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class EvaluateGroupHolder {
    TextView titleView;
    TextView scoreView;
}
