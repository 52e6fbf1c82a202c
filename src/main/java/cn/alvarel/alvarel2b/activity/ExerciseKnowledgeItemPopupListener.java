/*
 * Opens the right-answer popup for a tapped question. It stores the position in currentIndex,
 * which the popup's dismiss handling reads later. It then refills the choices and shows the popup
 * at the screen bottom.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.Gravity;

import cn.alvarel.alvarel2b.adapter.OnAnswerClickListener;

class ExerciseKnowledgeItemPopupListener implements OnAnswerClickListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgeItemPopupListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnswerClick(int position) {
        activity.currentIndex = position;
        activity.fillRightAnswers();
        activity.rightAnswerPopup.showAtLocation(activity.subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
    }
}
