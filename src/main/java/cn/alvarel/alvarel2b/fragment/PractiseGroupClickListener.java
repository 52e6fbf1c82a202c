/*
 * Decides which group of the practice detail list is open. fragment.selectedIndex holds the last
 * clicked group and starts at -1. Each click first resets the adapter's section numbering and
 * clears its selection for the group. It then expands, swaps or toggles groups, and finally
 * records the clicked group. Returning true stops the list from toggling the group a second time.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 点击回调处理
 *
 */

class PractiseGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PractiseDetailsDetailFragment fragment;

    PractiseGroupClickListener(PractiseDetailsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView adapterView, View view,
                                int id, long r_id) {
        fragment.detailAdapter.resetSectionNumber();
        fragment.detailAdapter.clearSelection(id);

        // On the first click (selectedIndex -1) the group is only expanded. The later branches are
        // skipped because -1 never equals a group position.
        if (fragment.selectedIndex == -1) {
            fragment.detailListView.expandGroup(id);
        }

        // Example: with group 2 open, clicking group 5 collapses 2 and expands 5. Clicking 5 again
        // collapses it, and a third click expands it again.
        if (fragment.selectedIndex != -1 && fragment.selectedIndex != id) {
            fragment.detailListView.collapseGroup(fragment.selectedIndex);
            fragment.detailListView.expandGroup(id);
        } else if (fragment.selectedIndex == id) {
            if (fragment.detailListView.isGroupExpanded(id)) {
                fragment.detailListView.collapseGroup(id);
            } else {
                if (!fragment.detailListView.isGroupExpanded(id)) {
                    fragment.detailListView.expandGroup(id);
                }
            }
        }
        fragment.selectedIndex = id;
        return true;
    }
}
