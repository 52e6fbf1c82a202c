package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.Date;

/**
 * Stores the chosen finish time as epoch milliseconds and shows it formatted.
 */
class HomeworkDateSelectListener implements com.bigkoo.pickerview.i {
    final HomeworkPublishActivity activity;

    HomeworkDateSelectListener(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date) {
        // The stored value is a millisecond timestamp, not the formatted text.
        activity.finishTime = date.getTime();
        activity.finishTimeText.setText(CommonUtils.formatDate(date));
    }
}
