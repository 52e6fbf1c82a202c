/*
 * Group click listener that returns true for every group, which tells ExpandableListView the click
 * is consumed, so tapping a group header does not collapse or expand it.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class HomeWorkGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final HomeWorkListFragment target;

    HomeWorkGroupClickBlocker(HomeWorkListFragment target) {
        this.target = target;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
