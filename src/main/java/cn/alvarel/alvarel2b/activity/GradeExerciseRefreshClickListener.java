/*
 * Calls the activity's confirmDelete on a click, whichever view was clicked.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class GradeExerciseRefreshClickListener implements View.OnClickListener {
    final GradeExerciseAnalysisActivity_ activity;
    GradeExerciseRefreshClickListener(GradeExerciseAnalysisActivity_ activity) { this.activity=activity; }
    @Override
    public void onClick(View v) {
        activity.confirmDelete();
    }
}
