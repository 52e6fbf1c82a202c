/*
 * Marks the right-answer popup as confirmed before dismissing it, so that the dismiss listener
 * stores the chosen answers and does not discard them.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity activity;
    PopupConfirmClickListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onClick(View v) {
        activity.rightAnswerChecked = true;
        activity.rightAnswerPopup.dismiss();
    }
}
