/*
 * Forwards clicks on the recent-contact list to the generated fragment's onItemClicked, passing
 * only the row position and dropping the view and row id.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

class RecentContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ParentRecentContactFragment_ fragment;

    RecentContactItemClickListener(ParentRecentContactFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view,
                            int position, long id) {
        fragment.onItemClicked(position);
    }

}
