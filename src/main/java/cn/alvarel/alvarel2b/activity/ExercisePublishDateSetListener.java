/*
 * Stores a picked date in ExercisePublishActivity's start or end field, as timeTarget selects. It
 * also shows the date on screen, formatted to minutes by CommonUtils.formatDateMinutes.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.Date;

class ExercisePublishDateSetListener implements com.bigkoo.pickerview.TimePopupWindow.OnTimeSelectListener {
    final ExercisePublishActivity activity;

    ExercisePublishDateSetListener(ExercisePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        // timeTarget has to be set before the picker fires. Any other value, null included,
        // ignores the selection.
        if ("start".equals(activity.timeTarget)) {
            activity.startDate = date;

            activity.startDateView.setText(CommonUtils.formatDateMinutes(date));
        } else if ("end".equals(activity.timeTarget)) {
            activity.endDate = date;

            activity.endTimeView.setText(CommonUtils.formatDateMinutes(date));
        }
    }
}
