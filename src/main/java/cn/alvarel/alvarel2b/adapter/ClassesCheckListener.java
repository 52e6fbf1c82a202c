/*
 * Click handler for one class row that passes its fixed position to the adapter's listener, doing
 * nothing when no listener is set.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class ClassesCheckListener implements View.OnClickListener {
    final ClassListAdapter adapter;
    final int position;

    ClassesCheckListener(ClassListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
