/*
 * Opens the homework detail screen when a child row of the expandable list is tapped, looking up
 * the homework id by group and child position.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import cn.alvarel.alvarel2b.activity.HomeworkDetailActivity_;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class HomeWorkChildClickListener implements ExpandableListView.OnChildClickListener {
    final HomeWorkListFragment target;

    HomeWorkChildClickListener(HomeWorkListFragment target) {
        this.target = target;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CommonUtils.logMessage("groupPosition= " + groupPosition + "childPosition = " + childPosition);
        // The id comes from homeworkItems[groupPosition].getList()[childPosition], so group 1,
        // child 0 picks the first entry of the second group. Request code 2 tags the returned
        // result.
        HomeworkDetailActivity_.intentBuilder(target.getActivity())
                .extra("homeworkId", String.valueOf(target.homeworkItems.get(groupPosition).getList().get(childPosition).getId()))
                .extra("classId", target.classId)
                .extra("courseId", target.courseIds)
                .startForResult(2);
        return false;
    }
}
