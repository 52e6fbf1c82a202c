/*
 * Applies a swipe-menu choice to a row: the tapped button's index sets that row's
 * class_performance, then the adapter redraws.
 */
package cn.alvarel.alvarel2b.fragment;

class TeacherInClassSwipeItemListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener {
   final TeacherInClassFeddbackFragment fragment;

   TeacherInClassSwipeItemListener(TeacherInClassFeddbackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
      // The index follows the order in which TeacherInClassSwipeMenuCreator adds buttons, and the
      // value set is 3 minus the index, so tapping the third button (index 2) sets 1; any other
      // index changes nothing.
      switch (index) {
         case 0:
            fragment.items.get(position).setClass_performance(3);
            fragment.adapter.notifyDataSetChanged();
            break;
         case 1:
            fragment.items.get(position).setClass_performance(2);
            fragment.adapter.notifyDataSetChanged();
            break;
         case 2:
            fragment.items.get(position).setClass_performance(1);
            fragment.adapter.notifyDataSetChanged();
            break;
         case 3:
            fragment.items.get(position).setClass_performance(0);
            fragment.adapter.notifyDataSetChanged();
            break;
      }
      // Returning false lets the menu close after the tap.
      return false;
   }
}
