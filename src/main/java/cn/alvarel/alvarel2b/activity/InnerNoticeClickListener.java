/*
 * Passes clicks on its view to onAddClick of the inner-notice activity, along with the clicked
 * view.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class InnerNoticeClickListener implements View.OnClickListener {
    final InnerNoticeActivity_ activity;

    InnerNoticeClickListener(InnerNoticeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAddClick(view);
    }
}
