/*
 * Switches the subject screen to another course tab. It swaps the list header between the overall
 * and single-course views and shows the course situation for any tab but the first. It then loads
 * that course's exams into both examList and the exam adapter.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class SubjectCourseClickListener implements AdapterView.OnItemClickListener{
  final SubjectFragment fragment;

  SubjectCourseClickListener(SubjectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // Tapping the tab that is already selected does nothing.
    if (position != fragment.courseTabAdapter.getSelected()) {

      // the first tab shows the overall header, every other tab the single-course header
      if (position==0){
        // Headers are swapped only when moving between tab 0 and the others; moving from tab 2 to
        // tab 3 keeps the single-course header.
        if (fragment.courseTabAdapter.getSelected()!=0){
          fragment.subjectListView.removeHeaderView(fragment.headSigView);
          fragment.subjectListView.addHeaderView(fragment.headAllView, null, false);
        }
      }else {
        if (fragment.courseTabAdapter.getSelected()==0){
          fragment.subjectListView.removeHeaderView(fragment.headAllView);
          fragment.subjectListView.addHeaderView(fragment.headSigView, null, false);
        }
        fragment.showCourseSituation(position);
      }

      fragment.examList = fragment.courseLists.get(position).getExam_list();

      fragment.examAdapter.setItems(fragment.courseLists.get(position).getExam_list());
      // This comes last so that the header checks above still see the previous tab; it also
      // redraws the tab colors.
      fragment.courseTabAdapter.setSelected(position);
    }
  }

}
