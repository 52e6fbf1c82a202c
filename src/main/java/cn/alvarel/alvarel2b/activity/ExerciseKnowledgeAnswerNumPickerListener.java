package cn.alvarel.alvarel2b.activity;

import java.util.HashMap;

/**
 * Applies a chosen option count to the current question and resets its options to blank labels.
 */
class ExerciseKnowledgeAnswerNumPickerListener implements com.bigkoo.pickerview.b {
    final ExerciseKnowledgeActivity activity;

    ExerciseKnowledgeAnswerNumPickerListener(ExerciseKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int option1, int option2, int option3) {
        activity.questions.get(activity.optionQuestionIndex).setAnswerNum(ExerciseKnowledgeActivity.answerNums[option1]);

        // The count string must parse as an integer, and optionLabels needs at least that many
        // entries.
        int optionNum = Integer.parseInt(ExerciseKnowledgeActivity.answerNums[option1]);

        // A fresh map replaces earlier options, so any option text already entered is discarded.
        HashMap<String, String> options = new HashMap<>();

        for (int index = 0; index < optionNum; index++) {
            options.put(ExerciseKnowledgeActivity.optionLabels[index], "");
        }

        activity.questions.get(activity.optionQuestionIndex).setOption(options);

        activity.questionAdapter.notifyDataSetChanged();
    }
}
