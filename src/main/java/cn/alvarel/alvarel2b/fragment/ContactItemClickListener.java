/*
 * Forwards list item clicks to the generated ParentAllContactFragment_ by calling
 * onContactItemClicked with only the row position; the view and row id are dropped.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ParentAllContactFragment_ fragment;

    ContactItemClickListener(ParentAllContactFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view,
                            int position, long id) {
        fragment.onContactItemClicked(position);
    }
}
