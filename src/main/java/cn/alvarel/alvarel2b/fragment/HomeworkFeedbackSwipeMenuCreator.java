package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class HomeworkFeedbackSwipeMenuCreator implements com.baoyz.swipemenulistview.c {
    final HomeworkFeedbackFragment target;

    HomeworkFeedbackSwipeMenuCreator(HomeworkFeedbackFragment target) {
        this.target = target;
    }

    @Override
    public void a(com.baoyz.swipemenulistview.a menu) {
        com.baoyz.swipemenulistview.d praiseItem = new com.baoyz.swipemenulistview.d(target.getActivity());
        praiseItem.e(R.color.gray_6);
        praiseItem.d(R.mipmap.praise_text);
        praiseItem.f(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        menu.a(praiseItem);

        com.baoyz.swipemenulistview.d normalItem = new com.baoyz.swipemenulistview.d(target.getActivity());
        normalItem.e(R.color.gray_6);
        normalItem.d(R.mipmap.normal_text);
        normalItem.f(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        menu.a(normalItem);

        com.baoyz.swipemenulistview.d criticismItem = new com.baoyz.swipemenulistview.d(target.getActivity());
        criticismItem.e(R.color.gray_6);
        criticismItem.d(R.mipmap.criticism_text);
        criticismItem.f(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        menu.a(criticismItem);

        com.baoyz.swipemenulistview.d uncommitItem = new com.baoyz.swipemenulistview.d(target.getActivity());
        uncommitItem.e(R.color.gray_6);
        uncommitItem.d(R.mipmap.uncommit_text);
        uncommitItem.f(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        menu.a(uncommitItem);
    }
}
