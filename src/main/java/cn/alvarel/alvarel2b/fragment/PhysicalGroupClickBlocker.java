/*
 * Group click listener that returns true for every click. The ExpandableListView therefore treats
 * each group tap as consumed and does not expand or collapse the group itself.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class PhysicalGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final PhysicalHeahlthFragment fragment;

    PhysicalGroupClickBlocker(PhysicalHeahlthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view,
                                int groupPosition, long id) {
        return true;
    }
}
