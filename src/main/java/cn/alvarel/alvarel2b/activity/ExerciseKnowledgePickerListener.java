/*
 * Writes the picked count into whichever count field matches the activity's current questionType.
 * Only the first wheel index is used.
 */
package cn.alvarel.alvarel2b.activity;

class ExerciseKnowledgePickerListener implements com.bigkoo.pickerview.OptionsPopupWindow.OnOptionsSelectListener {
    final ExerciseSetKnowledgeActivity activity;

    ExerciseKnowledgePickerListener(ExerciseSetKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        // The index itself is written as the count, so picking the first row gives "0". An
        // unmatched questionType changes nothing, and a null one throws NullPointerException from
        // the string switch.
        switch (activity.questionType) {
            case "select":
                activity.selectCountEdit.setText(String.valueOf(option1));
                break;
            case "zhuguan":
                activity.subjectiveCountEdit.setText(String.valueOf(option1));
                break;
            case "tiankong":
                activity.tiankongCountEdit.setText(String.valueOf(option1));
        }
    }
}
