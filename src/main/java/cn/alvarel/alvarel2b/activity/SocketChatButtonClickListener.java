/*
 * Holds the generated chat screen and, on each click, runs its image-picking action without
 * looking at the clicked view.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Forwards the click to SocketChatActivity.onPickImageClick.
 */
class SocketChatButtonClickListener implements View.OnClickListener {
    final SocketChatActivity_ activity;

    SocketChatButtonClickListener(SocketChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPickImageClick();
    }
}
