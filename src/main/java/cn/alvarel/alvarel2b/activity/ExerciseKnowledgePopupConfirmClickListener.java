/*
 * Confirm button of the right-answer popup. It sets rightAnswerChecked before dismissing, so the
 * dismiss listener commits the chosen answers instead of clearing them.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class ExerciseKnowledgePopupConfirmClickListener implements View.OnClickListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgePopupConfirmClickListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rightAnswerChecked = true;
        activity.rightAnswerPopup.dismiss();
    }
}
