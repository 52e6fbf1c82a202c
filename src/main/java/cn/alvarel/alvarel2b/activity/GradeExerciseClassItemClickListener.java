/*
 * Passes a tapped class position, with the class list given when this was built, to the activity's
 * openPractiseDetails.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class GradeExerciseClassItemClickListener implements AdapterView.OnItemClickListener {
    final GradeExerciseAnalysisActivity activity;
    final ArrayList classes;
    GradeExerciseClassItemClickListener(GradeExerciseAnalysisActivity activity, ArrayList classes) { this.activity=activity; this.classes=classes; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is read against the list captured when this listener was built.
        activity.openPractiseDetails(classes, position);
    }
}
