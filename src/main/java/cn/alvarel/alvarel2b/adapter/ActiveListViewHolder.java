/*
 * Plain holder for one activity row: it keeps the creating adapter from construction, while the
 * eight view fields start null until the row's views are found.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one activity row's text views and image layout.
 */
class ActiveListViewHolder {
    /**
     * Set once at construction and never reassigned, so the holder always points back to the
     * adapter that built it.
     */
    final ActiveListAdapter adapter;

    TextView nameView;
    TextView typeView;
    TextView dateView;
    TextView stateView;
    TextView parentFeedbackView;
    TextView studentFeedbackView;
    LinearLayout imageLayout;
    TextView feedbackDateView;

    ActiveListViewHolder(ActiveListAdapter adapter) {
        this.adapter = adapter;
    }
}
