/*
 * Sends clicks on its view to ExerciseSetKnowledgeActivity_.onQuestionNumClick, handing over the
 * View that was clicked.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class ExerciseKnowledgeClickListenerOne implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity_ activity;

    ExerciseKnowledgeClickListenerOne(ExerciseSetKnowledgeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onQuestionNumClick(view);
    }
}
