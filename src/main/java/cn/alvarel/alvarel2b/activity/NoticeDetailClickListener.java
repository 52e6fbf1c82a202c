/*
 * Forwards every click on the view it is attached to into the detail screen's onViewClick, passing
 * the clicked view unchanged.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class NoticeDetailClickListener implements View.OnClickListener{

    final NoticeDetailActivity_ activity;

    NoticeDetailClickListener(NoticeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
