/*
 * Group-click handler that expands and collapses groups by hand and records the last tapped group
 * in the activity's groupIndex.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps at most one grade open: opening a grade closes the one opened before.
 */
class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final BeiKeZuZhangLianXiSelextClassesActivity activity;

  ExpandGroupClickListener(BeiKeZuZhangLianXiSelextClassesActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    if (parent.isGroupExpanded(groupPosition)) {
      parent.collapseGroup(groupPosition);
    } else {
      if (activity.groupIndex != -1) {
        parent.collapseGroup(activity.groupIndex);
      }
      parent.expandGroup(groupPosition);
    }
    activity.groupIndex = groupPosition;
    // Returning true marks the click as handled, so the list does not also toggle the group and
    // undo this. Example: with group 1 open, tapping 3 closes 1, opens 3 and sets groupIndex to 3.
    return true;
  }
}
