/*
 * Receives the date chosen in the time picker and stores it on KeTangPublishActivity twice: as
 * epoch milliseconds in publishTime and as formatted text in timeView.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.utils.CommonUtils;

class DatePickListener extends java.lang.Object implements com.bigkoo.pickerview.TimePopupWindow.OnTimeSelectListener {
    final KeTangPublishActivity activity;

    DatePickListener(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(java.util.Date date) {
        activity.publishTime = date.getTime();
        activity.timeView.setText(CommonUtils.formatDate(date));
    }

}
