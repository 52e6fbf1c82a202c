/*
 * Caches an event row's title and its five score views for EvaluateAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class EvaluateChildHolder {
    TextView titleView;
    TextView scoreOneView;
    TextView scoreTwoView;
    TextView scoreThreeView;
    TextView scoreFourView;
    TextView scoreFiveView;
}
