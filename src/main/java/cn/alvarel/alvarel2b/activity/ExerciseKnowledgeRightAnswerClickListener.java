/*
 * Toggles one right-answer choice in the popup. It flips the choice's selected flag, refreshes the
 * grid, and keeps the current question's answer group in step by removing or appending that same
 * choice object.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class ExerciseKnowledgeRightAnswerClickListener implements AdapterView.OnItemClickListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgeRightAnswerClickListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.rightAnswers.get(position).isSelect()) {
            (activity.rightAnswers.get(position)).setIsSelect(false);

            activity.rightAnswerAdapter.notifyDataSetChanged();

            // remove(Object) takes out the first element equal to this choice.
            activity.rightAnswerGroups.get(activity.currentIndex).remove(activity.rightAnswers.get(position));
        } else {
            (activity.rightAnswers.get(position)).setIsSelect(true);

            activity.rightAnswerAdapter.notifyDataSetChanged();

            // Appending at the end is what gives the dismiss listener the order in which it joins
            // the answers.
            activity.rightAnswerGroups.get(activity.currentIndex).add(activity.rightAnswers.get(position));
        }
    }
}
