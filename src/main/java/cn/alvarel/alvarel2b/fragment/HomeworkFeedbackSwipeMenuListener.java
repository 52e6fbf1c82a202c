/*
 * Records a grade for a feedback row from its swipe menu. The tapped item's index 0, 1, 2 or 3
 * becomes evaluate value "1", "2", "3" or "4" on that row's entry, and the adapter is refreshed so
 * the list redraws.
 */
package cn.alvarel.alvarel2b.fragment;

class HomeworkFeedbackSwipeMenuListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener {
    final HomeworkFeedbackFragment target;

    HomeworkFeedbackSwipeMenuListener(HomeworkFeedbackFragment target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
        // For example, index 2 on row 5 sets feedbackList[5] to "3". Any other index changes
        // nothing, and returning false lets the swipe menu close after the tap.
        switch (index) {
            case 0:
                target.feedbackList.get(position).setEvaluate("1");
                target.adapter.notifyDataSetChanged();
                break;
            case 1:
                target.feedbackList.get(position).setEvaluate("2");
                target.adapter.notifyDataSetChanged();
                break;
            case 2:
                target.feedbackList.get(position).setEvaluate("3");
                target.adapter.notifyDataSetChanged();
                break;
            case 3:
                target.feedbackList.get(position).setEvaluate("4");
                target.adapter.notifyDataSetChanged();
                break;
        }
        return false;
    }
}
