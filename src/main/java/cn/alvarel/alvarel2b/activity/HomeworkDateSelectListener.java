/*
 * Stores the date chosen in the time popup on the publish activity, both as epoch milliseconds and
 * as formatted text shown in dateText.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.Date;

class HomeworkDateSelectListener implements com.bigkoo.pickerview.TimePopupWindow.OnTimeSelectListener {
    final HomeworkPublishActivity activity;

    HomeworkDateSelectListener(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.publishTime = date.getTime();
        activity.dateText.setText(CommonUtils.formatDate(date));
    }
}
