package cn.alvarel.alvarel2b.activity;

/**
 * Applies the picker's first column choice to the activity; the other two columns are ignored.
 */
class HomeworkPublishOptionListener implements com.bigkoo.pickerview.b {
    final HomeworkPublishActivity activity;

    HomeworkPublishOptionListener(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int options1, int option2, int options3) {
        activity.selectedOptionIndex = options1;
        // The picked index must be within the options array or this lookup throws.
        activity.optionText.setText(activity.options[activity.selectedOptionIndex]);
    }
}
