/*
 * Caches the title and grade grid of one SubjectListAdapter2 row, with a back-reference to that
 * adapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

class LianxiHolder2 {
    TextView title;
    ScrollLessGridView grades;

    final SubjectListAdapter2 adapter;

    LianxiHolder2(SubjectListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
