package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Forwards view clicks to the publish activity's shared handler.
 */
class NoticePublishViewClickListener implements View.OnClickListener{

    final NoticePublishActivity_ activity;

    NoticePublishViewClickListener(NoticePublishActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
