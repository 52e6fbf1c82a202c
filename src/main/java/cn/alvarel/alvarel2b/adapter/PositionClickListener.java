/*
 * Forwards a click on a chat row to the adapter's listener through onItemSelected, passing the
 * position captured when the listener was created.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    PositionClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}
