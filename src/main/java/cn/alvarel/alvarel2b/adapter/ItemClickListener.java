/*
 * Forwards a row click to the adapter's clickListener as onItemSelected, using the position
 * captured when the listener was created.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseAdapter adapter;
    final int position;

    ItemClickListener(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((BaseAdapter) adapter).clickListener.onItemSelected(position);
    }
}
