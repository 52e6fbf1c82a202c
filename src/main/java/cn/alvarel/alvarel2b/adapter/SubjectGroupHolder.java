/*
 * Caches the course name view of a SubjectExpandableAdapter group row and the adapter that created
 * it.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SubjectGroupHolder {
    TextView courseName;

    final SubjectExpandableAdapter adapter;

    SubjectGroupHolder(SubjectExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
