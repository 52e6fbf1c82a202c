/*
 * Caches the grade grid of a SubjectExpandableAdapter child row and the adapter that owns it.
 */
package cn.alvarel.alvarel2b.adapter;

import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

class SubjectChildHolder {
    ScrollLessGridView gradeGrid;

    final SubjectExpandableAdapter adapter;

    SubjectChildHolder(SubjectExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
