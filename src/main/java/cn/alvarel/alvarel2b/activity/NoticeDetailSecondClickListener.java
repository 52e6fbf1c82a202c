/*
 * Sends each click on its attached view to the detail screen's onViewClick, the same target the
 * other detail click listener uses.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class NoticeDetailSecondClickListener implements View.OnClickListener{

    final NoticeDetailActivity_ activity;

    NoticeDetailSecondClickListener(NoticeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
