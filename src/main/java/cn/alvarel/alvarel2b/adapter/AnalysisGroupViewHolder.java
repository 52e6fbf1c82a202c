/*
 * Caches the question-type heading view of one analysis group row so getGroupView can reuse it.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class AnalysisGroupViewHolder {
    final AnalysisListAdapter adapter;
    TextView typeView;

    AnalysisGroupViewHolder(AnalysisListAdapter adapter) {
        this.adapter = adapter;
    }
}
