/*
 * Swallows every group tap in HeadActShowFragment's expandable list.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class HeadActGroupClickListener implements
        ExpandableListView.OnGroupClickListener {

    final HeadActShowFragment fragment;

    HeadActGroupClickListener(HeadActShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list never expands or collapses a
        // group on tap.
        return true; // 去除分组点击事件
    }

}
