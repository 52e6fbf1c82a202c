/*
 * Builds the swipe menu for each recent-contact row with a delete item. The item gets a red
 * selector background, a width of 90 dp converted to pixels for the screen density, and the delete
 * string as its title at size 16 in white. The fragment must be attached, because the activity and
 * resources are read here.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

/**
 * 删除菜单创建回调
 * 
 */
class RecentContactMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {
    final ParentRecentContactFragment fragment;

    RecentContactMenuCreator(ParentRecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
        com.baoyz.swipemenulistview.SwipeMenuItem deleteItem = new com.baoyz.swipemenulistview.SwipeMenuItem(fragment.getActivity());
        deleteItem.setBackground(R.drawable.red_selector);
        deleteItem.setWidth(CommonUtils.dpToPx(fragment.getActivity(), 90.0F));
        deleteItem.setTitle(R.string.delete);
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(fragment.getResources().getColor(R.color.white));
        // This is the only item added, so it sits at index 0, which RecentContactMenuItemListener
        // treats as delete.
        menu.addMenuItem(deleteItem);
    }
}
