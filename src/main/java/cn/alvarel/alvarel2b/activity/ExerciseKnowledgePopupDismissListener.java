package cn.alvarel.alvarel2b.activity;

import android.widget.PopupWindow;

/**
 * Runs on every popup close and either commits or discards the chosen answers.
 */
class ExerciseKnowledgePopupDismissListener implements PopupWindow.OnDismissListener {
    final ExerciseKnowledgeActivity activity;

    ExerciseKnowledgePopupDismissListener(ExerciseKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.answerConfirmed) {
            // Answers are concatenated in selection order with no separator, e.g. picks A then C
            // give "AC".
            String answers = "";

            for (int i = 0; i < activity.answerLists.get(activity.answerQuestionIndex).size(); i++) {
                answers += activity.answerLists.get(activity.answerQuestionIndex).get(i).getAnswer();
            }

            activity.questions.get(activity.answerQuestionIndex).setAns(answers);

            activity.questionAdapter.notifyDataSetChanged();

            // Reset so the next close without confirm is treated as a cancel.
            activity.answerConfirmed = false;
        } else {
            // Cancelling empties the selection list, so the next opening starts with none chosen.
            activity.answerLists.get(activity.answerQuestionIndex).clear();
        }
    }
}
