/*
 * Caches a subject row's label with the adapter that created it.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SubjectViewHolder {
    final SubjectListAdapter adapter;
    TextView label;

    SubjectViewHolder(SubjectListAdapter adapter) {
        this.adapter = adapter;
    }

}
