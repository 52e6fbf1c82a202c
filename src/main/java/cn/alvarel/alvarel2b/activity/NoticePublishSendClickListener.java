/*
 * Forwards each click on its attached view to the publish screen's onViewClick, passing the
 * clicked view unchanged.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class NoticePublishSendClickListener implements View.OnClickListener{

    final NoticePublishActivity_ activity;

    NoticePublishSendClickListener(NoticePublishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
