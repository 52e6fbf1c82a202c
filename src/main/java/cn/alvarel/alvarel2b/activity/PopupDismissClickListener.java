/*
 * Closes the right-answer popup without setting rightAnswerChecked, so the dismiss listener
 * discards that selection.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity activity;
    PopupDismissClickListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onClick(View v) {
        activity.rightAnswerPopup.dismiss();
    }
}
