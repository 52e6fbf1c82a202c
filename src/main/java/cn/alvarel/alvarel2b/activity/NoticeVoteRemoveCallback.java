/*
 * Removes a vote option at a position while keeping at least two. When exactly two remain, it only
 * shows a toast; with three or more, it removes that entry and refreshes the adapter.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.adapter.OnDeleteListener;

class NoticeVoteRemoveCallback implements OnDeleteListener {

    final NoticeVoteActivity activity;

    NoticeVoteRemoveCallback(NoticeVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        if (activity.voteSelectors.size() == 2) {
            activity.showToast("至少保留2个选项", Toast.LENGTH_SHORT);
        } else {
            activity.voteSelectors.remove(position);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
