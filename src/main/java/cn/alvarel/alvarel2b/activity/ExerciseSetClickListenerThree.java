package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Forwards a click to the activity's onQuestionNumClick and passes the clicked view on unchanged,
 * so the activity can tell the views apart.
 */
class ExerciseSetClickListenerThree implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity_ activity;
    ExerciseSetClickListenerThree(ExerciseSetKnowledgeActivity_ activity) { this.activity=activity; }
    @Override
    public void onClick(View v) { activity.onQuestionNumClick(v); }
}
