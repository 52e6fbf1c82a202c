/*
 * Opens the feedback screen for a tapped child row, passing the row's class_feedback_id along with
 * the fragment's classId and courseId.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import cn.alvarel.alvarel2b.activity.TeacherInClassFeedbackActivity_;
import cn.alvarel.alvarel2b.reponse.TeacherInnerClassResponse;

class TeacherInclassChildClickListener implements ExpandableListView.OnChildClickListener {
   final TeacherInclassFragment fragment;

   TeacherInclassChildClickListener(TeacherInclassFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
      // groupPosition indexes the fragment's groups and childPosition indexes that group's
      // data_list, so both lists must match what the adapter shows.
      TeacherInnerClassResponse.ListEntity entity = fragment.groups.get(groupPosition);
      int feedback_id = entity.getData_list().get(childPosition).getClass_feedback_id();

      // Request code 2 identifies this launch when its result comes back; the false return reports
      // the click as not handled.
      TeacherInClassFeedbackActivity_.intent(fragment.getActivity())
              .extra("feedbackId", feedback_id)
              .extra("classId", ((TeacherInclassFragment) fragment).classId)
              .extra("courseId", fragment.courseId)
              .startForResult(2);
      return false;
   }
}
