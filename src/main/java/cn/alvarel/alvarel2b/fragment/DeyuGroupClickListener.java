/*
 * Handles group clicks by always returning true, which tells ExpandableListView that the click was
 * consumed, so tapping a group header never toggles its expansion.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class DeyuGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
  private final DeyuFragment fragment;

  DeyuGroupClickListener(
      DeyuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    return true;
  }

}
