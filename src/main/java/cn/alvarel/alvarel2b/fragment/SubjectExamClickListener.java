/*
 * Opens the full exam view for a tapped exam row, passing its exam info id and the fragment's
 * student id and name.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.activity.FullSubjectActivity_;

class SubjectExamClickListener implements AdapterView.OnItemClickListener{
  final SubjectFragment fragment;

  SubjectExamClickListener(SubjectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // the list has a header view, so positions are shifted by one
    String examinfoId=fragment.examList.get(position-1).getExam_info_id();
    // The header is added as not selectable, so position 0 does not arrive here; examList must
    // match the exams the list currently shows.
    FullSubjectActivity_.intentBuilder(fragment.getActivity())
        .extra("examId", examinfoId)
        .extra("studentId", fragment.studentId)
        .extra("studentName", fragment.studentName)
        .start();
  }
}
