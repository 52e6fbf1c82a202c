/*
 * Forwards each click on its attached view to the vote screen's handleClick, passing the clicked
 * view unchanged.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class NoticeVoteSubmitClickListener implements View.OnClickListener{

    final NoticeVoteActivity_ activity;

    NoticeVoteSubmitClickListener(NoticeVoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
