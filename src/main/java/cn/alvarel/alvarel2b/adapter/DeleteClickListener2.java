/*
 * Click handler for one delete button that forwards the position it was bound with to the listener
 * set on ImageDeleteAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener {
    final int position;    final ImageDeleteAdapter adapter;

    DeleteClickListener2(ImageDeleteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.listener.onDelete(position);
    }
}
