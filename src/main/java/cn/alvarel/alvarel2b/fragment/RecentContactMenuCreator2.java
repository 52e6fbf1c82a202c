/*
 * Builds the swipe menu for each recent-contact row with one delete item. That item is menu index
 * 0, which RecentContactMenuItemListener2 treats as delete.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class RecentContactMenuCreator2 implements SwipeMenuCreator {
  final RecentContactFragment fragment;

  RecentContactMenuCreator2(RecentContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void create(SwipeMenu menu) {
     SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
     deleteItem.setBackground(R.drawable.red_selector);
     // The width is 90 dp converted to pixels for the current screen. This and the title color
     // need the fragment to be attached to an activity when the menu is created.
     deleteItem.setWidth(CommonUtils.dpToPx(fragment.getActivity(), 90.0F));
     deleteItem.setTitle(R.string.delete);
     deleteItem.setTitleSize(16);
     deleteItem.setTitleColor(fragment.getResources().getColor(R.color.white));
     menu.addMenuItem(deleteItem);
  }
}
