/*
 * Delegates a click to ExerciseSetKnowledgeActivity_.onQuestionNumClick, with the clicked View as
 * the only argument.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class ExerciseKnowledgeClickListenerThree implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity_ activity;

    ExerciseKnowledgeClickListenerThree(ExerciseSetKnowledgeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onQuestionNumClick(view);
    }
}
