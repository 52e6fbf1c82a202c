/*
 * Opens the detail screen for a tapped list row, sending that row's event id along with the
 * fragment's studentId and studentName as extras.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.activity.ActiveDetailActivity_;

class ActiveListItemClickListener implements AdapterView.OnItemClickListener {
    final ActiveListFragment fragment;

    ActiveListItemClickListener(ActiveListFragment activeListFragment) {
        fragment = activeListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter position is one ahead of items, so position 1 reads items.get(0).
        ActiveDetailActivity_.intentBuilder(fragment.getActivity()).extra("eventId", fragment.items.get(i - 1).getEvent_id()).extra("studentId", fragment.studentId).extra("studentName", fragment.studentName).start();
    }
}
