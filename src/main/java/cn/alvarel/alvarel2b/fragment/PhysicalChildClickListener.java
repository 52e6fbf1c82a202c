/*
 * Opens the physical-test detail page when a child row in the health list is clicked. The group
 * and child positions select an item in fragment.healthList. That item's grade id, score id and
 * type id decide what happens, and the grade and score ids go as extras to TiZhiWebviewActivity_
 * together with the fragment's student id and name.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import cn.alvarel.alvarel2b.activity.TiZhiWebviewActivity_;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class PhysicalChildClickListener implements ExpandableListView.OnChildClickListener {
    final PhysicalHeahlthFragment fragment;

    PhysicalChildClickListener(PhysicalHeahlthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                int childPosition, long id) {
        CommonUtils.logWithTag("PhysicalHeahlthFragment", "---------------------");
        // healthList is indexed directly by the list positions, so it must hold the same groups
        // and children, in the same order, as the adapter feeding this ExpandableListView.
        String item_grade_id = fragment.healthList.get(groupPosition).getList().get(childPosition).getItem_grade_id();
        String item_score_id =  fragment.healthList.get(groupPosition).getList().get(childPosition).getItem_score_id() ;
        String type_id = fragment.healthList.get(groupPosition).getList().get(childPosition).getType_id() ;

        // Rows of type "12" or "13" open nothing. Returning true marks the click as handled.
        if ("12".equals(type_id) || "13".equals(type_id)) {
            return true;
        }

        TiZhiWebviewActivity_.intent(fragment.getActivity())
                .extra("studentId", fragment.studentId)
                .extra("studentName", fragment.studentName)
                .extra("itemGradeId", item_grade_id)
                .extra("itemScoreId", item_score_id)
                .start();


        // Returning false after starting the activity leaves the click unconsumed for the
        // ExpandableListView's own handling.
        return false;
    }
}
