/*
 * Closes the right-answer popup without setting rightAnswerChecked. The dismiss listener therefore
 * treats this as a cancel and clears the selections.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class ExerciseKnowledgePopupDismissClickListener implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgePopupDismissClickListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rightAnswerPopup.dismiss();
    }
}
