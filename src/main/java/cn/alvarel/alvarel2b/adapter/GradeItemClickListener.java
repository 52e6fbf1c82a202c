/*
 * Forwards a grade-cell click to the owning fragment. The course row position fixed at
 * construction is paired with the clicked grade position.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;
import android.widget.AdapterView;

class GradeItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectListAdapter2 adapter;
    final int position;

    GradeItemClickListener(SubjectListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int grade_position, long id) {
        // adapter.fragment must be non-null whenever a grade is clicked.
        adapter.fragment.onGradeItemClick(position, grade_position);
    }
}
