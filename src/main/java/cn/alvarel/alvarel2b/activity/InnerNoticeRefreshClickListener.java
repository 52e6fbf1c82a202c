/*
 * Calls markAllRead on the inner-notice activity, then dismisses the popup window the menu item
 * sits in.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class InnerNoticeRefreshClickListener implements View.OnClickListener {
    final InnerNoticeActivity activity;

    InnerNoticeRefreshClickListener(InnerNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.markAllRead();
        activity.popupWindow.dismiss();
    }
}
