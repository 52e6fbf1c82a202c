/*
 * Deletes a recent contact when the swipe menu item at index 0 is tapped. The database row is
 * deleted using the contact id at that position. The same position is then removed from
 * displayContacts and contactIds, and the adapter is refreshed.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.utils.DbUtils;

class RecentContactMenuItemListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener {
    final ParentRecentContactFragment fragment;

    RecentContactMenuItemListener(ParentRecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position,
                     com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                DbUtils.deleteRecentContact(fragment.getActivity(),
                        fragment.contactIds.get(position));
                // Both lists lose the same position, which keeps them aligned row for row with
                // each other and with the adapter.
                fragment.displayContacts.remove(position);
                fragment.contactIds.remove(position);
                fragment.recentAdapter.notifyDataSetChanged();
                break;
        }
        // Returning false asks the swipe list to close the open menu.
        return false;
    }

}
