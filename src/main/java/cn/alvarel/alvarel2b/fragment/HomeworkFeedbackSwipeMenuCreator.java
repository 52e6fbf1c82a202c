/*
 * Builds the swipe menu for a feedback row: four items of equal width on the same gray background,
 * each with its own icon.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class HomeworkFeedbackSwipeMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {
    final HomeworkFeedbackFragment target;

    HomeworkFeedbackSwipeMenuCreator(HomeworkFeedbackFragment target) {
        this.target = target;
    }

    @Override
    public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
        com.baoyz.swipemenulistview.SwipeMenuItem praiseItem = new com.baoyz.swipemenulistview.SwipeMenuItem(target.getActivity());
        praiseItem.setBackground(R.color.gray_6);
        praiseItem.setIcon(R.mipmap.praise_text);
        // Every item gets the same CommonUtils.dpToPx width of 60, so the four share the revealed
        // area equally.
        praiseItem.setWidth(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        // Items are numbered by the order they are added: praise is index 0, normal 1, criticism 2
        // and uncommit 3. HomeworkFeedbackSwipeMenuListener maps indexes 0 to 3 onto evaluate
        // values "1" to "4", so if both serve the same list, reordering these blocks changes which
        // value each icon stores.
        menu.addMenuItem(praiseItem);

        com.baoyz.swipemenulistview.SwipeMenuItem normalItem = new com.baoyz.swipemenulistview.SwipeMenuItem(target.getActivity());
        normalItem.setBackground(R.color.gray_6);
        normalItem.setIcon(R.mipmap.normal_text);
        normalItem.setWidth(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        menu.addMenuItem(normalItem);

        com.baoyz.swipemenulistview.SwipeMenuItem criticismItem = new com.baoyz.swipemenulistview.SwipeMenuItem(target.getActivity());
        criticismItem.setBackground(R.color.gray_6);
        criticismItem.setIcon(R.mipmap.criticism_text);
        criticismItem.setWidth(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        menu.addMenuItem(criticismItem);

        com.baoyz.swipemenulistview.SwipeMenuItem uncommitItem = new com.baoyz.swipemenulistview.SwipeMenuItem(target.getActivity());
        uncommitItem.setBackground(R.color.gray_6);
        uncommitItem.setIcon(R.mipmap.uncommit_text);
        uncommitItem.setWidth(CommonUtils.dpToPx(target.getActivity(), 60.0F));
        menu.addMenuItem(uncommitItem);
    }
}
