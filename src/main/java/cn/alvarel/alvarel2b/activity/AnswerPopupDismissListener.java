/*
 * Runs when the right-answer popup closes: if it was confirmed, the current question's chosen
 * answers are stored as one sorted string, and otherwise they are discarded.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.PopupWindow;

class AnswerPopupDismissListener implements PopupWindow.OnDismissListener {
    final ExerciseSetKnowledgeActivity activity;
    AnswerPopupDismissListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onDismiss() {
        if (activity.rightAnswerChecked) {
            String ans2cau = "";
            for (int i = 0; i < activity.rightAnswerGroups.get(activity.currentIndex).size(); i++) {

            }
            // The group is cleared once its string is stored, and the flag is reset, so the next
            // opening starts empty and a later close without confirming discards its choices.
            ans2cau = activity.sortedAnswerString(activity.rightAnswerGroups.get(activity.currentIndex));
            activity.selectQuestions.get(activity.currentIndex).setAns(ans2cau);
            activity.rightAnswerGroups.get(activity.currentIndex).clear();
            activity.selectAdapter.notifyDataSetChanged();
            activity.rightAnswerChecked = false;
        } else {
            activity.rightAnswerGroups.get(activity.currentIndex).clear();
        }
    }
}
