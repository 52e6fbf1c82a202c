package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * The close button routes to the common onViewClick handler.
 */
class NoticePublishCloseClickListener implements View.OnClickListener{

    final NoticePublishActivity_ activity;

    NoticePublishCloseClickListener(NoticePublishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
