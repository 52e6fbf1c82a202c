/*
 * Records the first wheel's choice from the options popup as the spend-time index and shows the
 * matching label. The second and third wheel values are ignored.
 */
package cn.alvarel.alvarel2b.activity;

class HomeworkPublishOptionListener implements com.bigkoo.pickerview.OptionsPopupWindow.OnOptionsSelectListener {
    final HomeworkPublishActivity activity;

    HomeworkPublishOptionListener(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        activity.selectedTimeIndex = options1;
        activity.timeText.setText(activity.spendTimeLabels[activity.selectedTimeIndex]);
    }
}
