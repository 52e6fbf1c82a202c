/*
 * Holds the generated chat screen and, on each click, runs its send action without looking at the
 * clicked view.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Forwards the click to SocketChatActivity.onSendClick.
 */
class SocketChatAltButtonClickListener implements View.OnClickListener {
    final SocketChatActivity_ activity;

    SocketChatAltButtonClickListener(SocketChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendClick();
    }
}
