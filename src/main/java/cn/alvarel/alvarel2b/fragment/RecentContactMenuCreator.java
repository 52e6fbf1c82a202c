package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

/**
 * 删除菜单创建回调
 * 
 */
class RecentContactMenuCreator implements com.baoyz.swipemenulistview.c {
    final ParentRecentContactFragment fragment;

    RecentContactMenuCreator(ParentRecentContactFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds the single swipe item, which is therefore at index 0 in
     * RecentContactMenuItemListener.
     */
    @Override
    public void a(com.baoyz.swipemenulistview.a menu) {
        com.baoyz.swipemenulistview.d deleteItem = new com.baoyz.swipemenulistview.d(fragment.getActivity());
        deleteItem.e(R.drawable.red_selector);
        // The width is given as 90 dp and converted to pixels for the current screen density.
        deleteItem.f(CommonUtils.dpToPx(fragment.getActivity(), 90.0F));
        deleteItem.c(R.string.delete);
        deleteItem.a(16);
        deleteItem.b(fragment.getResources().getColor(R.color.white));
        menu.a(deleteItem);
    }
}
