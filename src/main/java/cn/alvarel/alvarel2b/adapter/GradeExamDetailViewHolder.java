/*
 * Caches the four text views of one class row so GradeExamDetailAdapter skips repeated
 * findViewById calls on reused rows.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class GradeExamDetailViewHolder {
    final GradeExamDetailAdapter adapter;
    TextView classNameView;
    TextView classAvg;
    TextView gradeAvg;
    TextView classRank;

    GradeExamDetailViewHolder(GradeExamDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
