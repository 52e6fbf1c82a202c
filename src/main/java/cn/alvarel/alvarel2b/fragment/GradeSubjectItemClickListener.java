/*
 * Passes a tapped row's list position, unchanged, to GradeSubjectFragment_'s onExamItemClick. The
 * view and row id are ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class GradeSubjectItemClickListener
        implements AdapterView.OnItemClickListener {

    final GradeSubjectFragment_ fragment;

    GradeSubjectItemClickListener(GradeSubjectFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onExamItemClick(position);
    }
}
