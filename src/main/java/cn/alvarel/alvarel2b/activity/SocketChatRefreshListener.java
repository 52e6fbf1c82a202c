package cn.alvarel.alvarel2b.activity;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down loads the ten stored messages older than the first one shown.
 */
class SocketChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SocketChatActivity activity;

    SocketChatRefreshListener(SocketChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The date of the first shown message is the cursor. An empty list has none, so nothing is
        // loaded.
        if (activity.messages.size() > 0) {
            activity.loadMessages(activity.messages.get(0).getMsgDate());
        }
        // loadMessages refreshes only when it found older messages; otherwise the spinner is
        // ended here.
        if (activity.messages.size() == 0 || activity.noMoreHistory) {
            activity.showToast("没有更多消息了", Toast.LENGTH_SHORT);
            activity.refreshAdapter();
        }
    }
}
