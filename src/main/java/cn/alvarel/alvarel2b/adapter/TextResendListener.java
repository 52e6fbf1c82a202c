/*
 * Passes the captured row position to the adapter's OnItemSelectListener when a resend icon is
 * clicked.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class TextResendListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;

    final int position;

    TextResendListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The listener is read at click time, so setListener must have been called before any
        // click.
        adapter.listener.onItemSelected(position);
    }
}
