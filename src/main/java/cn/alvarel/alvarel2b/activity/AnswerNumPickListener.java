/*
 * Applies an option count picked from a picker to the select question at the activity's lastIndex,
 * rebuilds that question's option map and refreshes the list.
 */
package cn.alvarel.alvarel2b.activity;

import java.util.HashMap;

class AnswerNumPickListener implements com.bigkoo.pickerview.OptionsPopupWindow.OnOptionsSelectListener {
    final ExerciseSetKnowledgeActivity activity;
    AnswerNumPickListener(ExerciseSetKnowledgeActivity activity) { this.activity=activity; }
    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        activity.selectQuestions.get(activity.lastIndex).setAnswerNum(ExerciseSetKnowledgeActivity.answerNumberChoices[options1]);
        HashMap<String, String> options = new HashMap<>();
        // The picked count string is parsed, e.g. "4" gives keys optionLetters[0] to
        // optionLetters[3], each with empty text, and these keys replace the question's earlier
        // options.
        for (int i = 0; i < Integer.parseInt(ExerciseSetKnowledgeActivity.answerNumberChoices[options1]); i++) {
            options.put(ExerciseSetKnowledgeActivity.optionLetters[i], "");
        }
        activity.selectQuestions.get(activity.lastIndex).setOption(options);
        activity.selectAdapter.notifyDataSetChanged();
    }
}
