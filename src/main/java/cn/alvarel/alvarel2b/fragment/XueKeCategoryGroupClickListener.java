/*
 * Consumes every group header tap by returning true, so ExpandableListView never expands or
 * collapses a group when its header is tapped.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class XueKeCategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
   final XueKeCategoryFragment fragment;

   XueKeCategoryGroupClickListener(XueKeCategoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      return true;
   }
}
