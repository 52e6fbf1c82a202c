package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's content layout and seven text views.
 */
class ActiveListViewHolder {
    LinearLayout contentLayout;

    TextView titleView;
    TextView typeView;
    TextView statusView;
    TextView scoreView;

    TextView rateView;
    TextView countView;
    TextView timeView;
}
