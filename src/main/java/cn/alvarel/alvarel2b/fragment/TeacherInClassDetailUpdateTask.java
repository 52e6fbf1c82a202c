/*
 * Holds a parsed in-class detail response until it runs, then shows it through the generated
 * fragment's static callSuperShowDetail helper. The fragment is passed to that helper explicitly.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.TeacherInclassDetailResponse;

class TeacherInClassDetailUpdateTask implements Runnable {
  final TeacherInClassDetailFragment_ fragment;
  final TeacherInclassDetailResponse response;

  TeacherInClassDetailUpdateTask(TeacherInClassDetailFragment_ fragment,
      TeacherInclassDetailResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void run() {
    TeacherInClassDetailFragment_.callSuperShowDetail(fragment, response);
  }
}
