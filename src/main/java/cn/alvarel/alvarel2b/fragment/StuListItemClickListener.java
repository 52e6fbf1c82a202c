/*
 * Opens the detail screen for a tapped student, sending the student's id and name plus the
 * fragment's class id as extras.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.activity.StuDetailActivity_;

class StuListItemClickListener implements AdapterView.OnItemClickListener {
  final StuListFragment fragment;

  StuListItemClickListener(StuListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The id and name are stored in the fragment's sectionName and gradeName fields first, so
    // those fields keep the last tapped student afterwards.
    fragment.sectionName = fragment.listItems.get(position).getStudent_id();
    fragment.gradeName = fragment.listItems.get(position).getStudent_name();
    StuDetailActivity_.intentBuilder(fragment.getActivity())
        .extra("studentId", fragment.sectionName)
        .extra("studentName", fragment.gradeName)
        .extra("classId", fragment.classId)
        .start();
  }
}
