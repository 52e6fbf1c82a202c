/*
 * Click handler for a comment's toggle button that reports its fixed row position to the adapter's
 * ItemLongClickListener.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class CommentToggleListener2 implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;

    CommentToggleListener2(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
