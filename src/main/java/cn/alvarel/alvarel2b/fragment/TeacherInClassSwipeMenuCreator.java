/*
 * Builds the same four-button swipe menu for every row; every button has the gray_6 background and
 * a width of 60 dp converted to pixels, and the buttons differ only in icon.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class TeacherInClassSwipeMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {
   final TeacherInClassFeddbackFragment fragment;

   TeacherInClassSwipeMenuCreator(TeacherInClassFeddbackFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The order of the adds fixes each button's index in TeacherInClassSwipeItemListener:
    * praise_text is index 0 (performance 3), normal_text 1 (2), focus 2 (1) and absence_btn 3 (0),
    * so reordering these blocks changes what each button records.
    */
   @Override
   public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
      com.baoyz.swipemenulistview.SwipeMenuItem normal = new com.baoyz.swipemenulistview.SwipeMenuItem(fragment.getActivity());
      normal.setBackground(R.color.gray_6);
      normal.setIcon(R.mipmap.praise_text);
      // The width is converted against the fragment's activity, so getActivity() must be non-null
      // whenever a menu is created.
      normal.setWidth(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.addMenuItem(normal);

      com.baoyz.swipemenulistview.SwipeMenuItem goods = new com.baoyz.swipemenulistview.SwipeMenuItem(fragment.getActivity());
      goods.setBackground(R.color.gray_6);
      goods.setIcon(R.mipmap.normal_text);
      goods.setWidth(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.addMenuItem(goods);

      com.baoyz.swipemenulistview.SwipeMenuItem healthy = new com.baoyz.swipemenulistview.SwipeMenuItem(fragment.getActivity());
      healthy.setBackground(R.color.gray_6);
      healthy.setIcon(R.mipmap.focus);
      healthy.setWidth(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.addMenuItem(healthy);

      com.baoyz.swipemenulistview.SwipeMenuItem more = new com.baoyz.swipemenulistview.SwipeMenuItem(fragment.getActivity());
      more.setBackground(R.color.gray_6);
      more.setIcon(R.mipmap.absence_btn);
      more.setWidth(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.addMenuItem(more);
   }
}
