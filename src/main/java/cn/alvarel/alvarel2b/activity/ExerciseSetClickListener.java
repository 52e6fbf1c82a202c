package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Forwards the click to onQuestionNumClick, which branches on the view.
 */
class ExerciseSetClickListener implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity_ activity;
    ExerciseSetClickListener(ExerciseSetKnowledgeActivity_ activity) { this.activity=activity; }
    @Override
    public void onClick(View v) { activity.onQuestionNumClick(v); }
}
