/*
 * Runs every time the right-answer popup closes. A confirmed close writes the selected answers
 * into the current question as one string. An unconfirmed close clears that question's selections.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.PopupWindow;

class ExerciseKnowledgePopupDismissListener implements PopupWindow.OnDismissListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgePopupDismissListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.rightAnswerChecked) {
            String answers = "";

            // Answers are joined in selection order, so choosing "C" and then "A" stores "CA".
            for (int i = 0; i < activity.rightAnswerGroups.get(activity.currentIndex).size(); i++) {
                answers += activity.rightAnswerGroups.get(activity.currentIndex).get(i).getAnswer();
            }

            activity.selectQuestions.get(activity.currentIndex).setAns(answers);

            activity.selectAdapter.notifyDataSetChanged();

            // The flag is reset so the next close without confirm counts as a cancel.
            activity.rightAnswerChecked = false;
        } else {
            activity.rightAnswerGroups.get(activity.currentIndex).clear();
        }
    }
}
