/*
 * Stores the clicked question in lastIndex and opens the option-count picker at the screen bottom.
 * The picker's listener then reads lastIndex to find the question to change.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.Gravity;

class ShowAnswerPopupListener implements cn.alvarel.alvarel2b.adapter.OnOptionClickListener {
    final ExerciseSetKnowledgeActivity activity;
    ShowAnswerPopupListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onOptionClick(int position) {
        activity.lastIndex = position;
        activity.answerNumPicker.showAtLocation(activity.subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
    }
}
