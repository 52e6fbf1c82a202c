/*
 * Opens the inner-notice publish screen for a result and then closes the popup menu.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class InnerNoticePublishClickListener implements View.OnClickListener {
    final InnerNoticeActivity activity;

    InnerNoticePublishClickListener(InnerNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The request code passed is the activity's pageNumber field.
        InnerPublishActivity_.createIntentBuilder(activity).startForResult(activity.pageNumber);
        activity.popupWindow.dismiss();
    }
}
