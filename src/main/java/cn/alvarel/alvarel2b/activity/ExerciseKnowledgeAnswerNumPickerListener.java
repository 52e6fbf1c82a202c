/*
 * Applies a chosen answer count to the question at activity.lastIndex. It stores the count string,
 * builds a fresh option map with that many blank letter keys, and refreshes the select adapter.
 */
package cn.alvarel.alvarel2b.activity;

import java.util.HashMap;

class ExerciseKnowledgeAnswerNumPickerListener implements com.bigkoo.pickerview.OptionsPopupWindow.OnOptionsSelectListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgeAnswerNumPickerListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        activity.selectQuestions.get(activity.lastIndex).setAnswerNum(ExerciseSetKnowledgeActivity.answerNumberChoices[option1]);

        int optionNum = Integer.parseInt(ExerciseSetKnowledgeActivity.answerNumberChoices[option1]);

        // A new map replaces the old one, so text already entered for the question's options is
        // discarded.
        HashMap<String, String> options = new HashMap<>();

        // If the chosen entry parses to 4, the keys are optionLetters[0..3], each with empty text.
        // A count larger than optionLetters.length throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < optionNum; index++) {
            options.put(ExerciseSetKnowledgeActivity.optionLetters[index], "");
        }

        activity.selectQuestions.get(activity.lastIndex).setOption(options);

        activity.selectAdapter.notifyDataSetChanged();
    }
}
