/*
 * Watches the chat input and recolours the send button after every edit, including when the field
 * is cleared.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.alvarel.alvarel2b.R;

/**
 * Greys the send button while the input is empty.
 */
class SocketChatInputWatcher implements TextWatcher {
    final SocketChatActivity activity;

    SocketChatInputWatcher(SocketChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The colour depends only on the length. For example, "" picks gray_3 and "a" picks theme;
        // the button's enabled state is not changed here.
        activity.sendButton.setTextColor(activity.getResources().getColor(
                editable.length() == 0 ? R.color.gray_3 : R.color.theme));
    }
}
