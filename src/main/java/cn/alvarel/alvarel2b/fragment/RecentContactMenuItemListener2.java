/*
 * Deletes a recent contact when the first swipe-menu item is chosen. The database entry goes
 * first, keyed by the remote id at the same position; then both parallel lists drop that entry and
 * the list is redrawn.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.utils.DbUtils;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class RecentContactMenuItemListener2 implements SwipeMenuListView.OnMenuItemClickListener {
  final RecentContactFragment fragment;

  RecentContactMenuItemListener2(RecentContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
    switch (index) {
      case 0:
        // The remote id must be read before the lists are trimmed, and contacts and remoteIds must
        // drop the same index to stay aligned.
        DbUtils.deleteRecentContact(fragment.getActivity(), fragment.remoteIds.get(position));
        fragment.contacts.remove(position);
        fragment.remoteIds.remove(position);
        fragment.adapter.notifyDataSetChanged();
        break;
    }
    // Returning false lets the swipe menu close after the click.
    return false;
  }
}
