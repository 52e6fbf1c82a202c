package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

/**
 * Builds four swipe actions per row, each 60dp wide on the same gray background.
 */
class TeacherInClassSwipeMenuCreator implements com.baoyz.swipemenulistview.c {
   final TeacherInClassFeddbackFragment fragment;

   TeacherInClassSwipeMenuCreator(TeacherInClassFeddbackFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Item order here fixes the index seen by TeacherInClassSwipeItemListener: 0, 1, 2, 3 map to
    * performance 3, 2, 1, 0.
    */
   @Override
   public void a(com.baoyz.swipemenulistview.a menu) {
      com.baoyz.swipemenulistview.d normal = new com.baoyz.swipemenulistview.d(fragment.getActivity());
      normal.e(R.color.gray_6);
      normal.d(R.mipmap.praise_text);
      normal.f(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.a(normal);

      com.baoyz.swipemenulistview.d goods = new com.baoyz.swipemenulistview.d(fragment.getActivity());
      goods.e(R.color.gray_6);
      goods.d(R.mipmap.normal_text);
      goods.f(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.a(goods);

      com.baoyz.swipemenulistview.d healthy = new com.baoyz.swipemenulistview.d(fragment.getActivity());
      healthy.e(R.color.gray_6);
      healthy.d(R.mipmap.focus);
      healthy.f(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.a(healthy);

      com.baoyz.swipemenulistview.d more = new com.baoyz.swipemenulistview.d(fragment.getActivity());
      more.e(R.color.gray_6);
      more.d(R.mipmap.absence_btn);
      more.f(CommonUtils.dpToPx(fragment.getActivity(), 60.0F));
      menu.a(more);
   }
}
