/*
 * Recolors sendButton of HomeDetailActivity after each edit of commentInput. It uses
 * notice_date_color while the input is empty and red_one once it holds any character.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.alvarel.alvarel2b.R;

/**
 * Colors the send button depending on whether the comment input is empty.
 */
class NoticeDateColorWatcher implements TextWatcher {
    final HomeDetailActivity activity;

    NoticeDateColorWatcher(HomeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; this hook and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length is read from commentInput itself, not from the editable argument. Nothing is
        // trimmed, so a single space already counts as text and turns the button red_one.
        if (activity.commentInput.getText().toString().length() == 0) {
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.notice_date_color));
        } else {
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.red_one));
        }
    }
}
