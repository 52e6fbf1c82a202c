/*
 * Forwards each click on its attached view to the publish screen's onViewClick, passing the
 * clicked view unchanged.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class NoticePublishMoreClickListener implements View.OnClickListener{

    final NoticePublishActivity_ activity;

    NoticePublishMoreClickListener(NoticePublishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
