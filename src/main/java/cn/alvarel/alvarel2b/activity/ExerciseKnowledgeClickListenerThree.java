package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Routes the click to the activity's shared handler, which branches on the view.
 */
class ExerciseKnowledgeClickListenerThree implements View.OnClickListener {
    final ExerciseKnowledgeActivity_ activity;

    ExerciseKnowledgeClickListenerThree(ExerciseKnowledgeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
