/*
 * Returns true for every group click, so the click counts as handled and tapping a group header in
 * the analysis list does not expand or collapse it.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ClassExerciseAnalysisOnGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final ClassExerciseAnalysisActivity activity;

  ClassExerciseAnalysisOnGroupClickListener(ClassExerciseAnalysisActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
    return true;
  }
}
