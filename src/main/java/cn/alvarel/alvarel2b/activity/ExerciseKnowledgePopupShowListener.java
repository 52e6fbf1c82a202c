/*
 * When an option-count control is tapped, it records the question position in lastIndex, which the
 * answer-count picker listener reads on selection. It then shows that picker at the screen bottom.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.Gravity;

import cn.alvarel.alvarel2b.adapter.OnOptionClickListener;

class ExerciseKnowledgePopupShowListener implements OnOptionClickListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgePopupShowListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionClick(int position) {
        activity.lastIndex = position;
        activity.answerNumPicker.showAtLocation(activity.subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
    }
}
