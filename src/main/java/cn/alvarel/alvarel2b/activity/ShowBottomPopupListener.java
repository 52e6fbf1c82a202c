/*
 * Sets currentIndex to the clicked question, refills the answer choices and shows the right-answer
 * popup at the bottom. The popup's item and dismiss listeners then read currentIndex.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.Gravity;

class ShowBottomPopupListener implements cn.alvarel.alvarel2b.adapter.OnAnswerClickListener {
    final ExerciseSetKnowledgeActivity activity;
    ShowBottomPopupListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onAnswerClick(int position) {
        activity.currentIndex = position;
        activity.fillRightAnswers();
        activity.rightAnswerPopup.showAtLocation(activity.subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
    }
}
