package cn.alvarel.alvarel2b.activity;

/**
 * Writes the picked item into the field named by the activity's current picker type.
 */
class ExerciseKnowledgePickerListener implements com.bigkoo.pickerview.b {
    final ExerciseKnowledgeActivity activity;

    ExerciseKnowledgePickerListener(ExerciseKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int option1, int option2, int option3) {
        // Only the first wheel is used; an unmatched type leaves every field unchanged.
        switch (activity.pickerType) {
            case "select":
                activity.selectView.setText(activity.pickerItems.get(option1));
                break;
            case "zhuguan":
                activity.zhuguanView.setText(activity.pickerItems.get(option1));
                break;
            case "tiankong":
                activity.tiankongView.setText(activity.pickerItems.get(option1));
        }
    }
}
