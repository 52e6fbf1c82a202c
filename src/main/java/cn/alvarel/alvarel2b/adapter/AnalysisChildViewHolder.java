/*
 * Caches the three text views of one analysis child row so getChildView finds them only once per
 * inflated view.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class AnalysisChildViewHolder {
    final AnalysisListAdapter adapter;
    TextView numberView;
    TextView knowledgeView;
    TextView rateView;
    AnalysisChildViewHolder(AnalysisListAdapter adapter) {
        this.adapter = adapter;

    }
}
