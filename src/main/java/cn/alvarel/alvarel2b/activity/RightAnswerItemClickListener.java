/*
 * Toggles one choice in the right-answer popup: it flips the choice's selected flag, then adds the
 * choice to or removes it from the current question's answer group.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class RightAnswerItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseSetKnowledgeActivity activity;
    RightAnswerItemClickListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.rightAnswers.get(i).isSelect()) {
            activity.rightAnswers.get(i).setIsSelect(false);
            activity.rightAnswerAdapter.notifyDataSetChanged();
            // The same item object added on the earlier tap is removed here, so the group matches
            // the flags shown.
            activity.rightAnswerGroups.get(activity.currentIndex).remove(activity.rightAnswers.get(i));
        } else {
            activity.rightAnswers.get(i).setIsSelect(true);
            activity.rightAnswerAdapter.notifyDataSetChanged();
            activity.rightAnswerGroups.get(activity.currentIndex).add(activity.rightAnswers.get(i));
        }
    }
}
