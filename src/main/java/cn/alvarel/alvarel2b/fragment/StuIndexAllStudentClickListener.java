/*
 * Opens the all-student screen from the fragment's activity when the attached view is clicked; no
 * extras are passed.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

import cn.alvarel.alvarel2b.activity.AllStudentActivity_;

class StuIndexAllStudentClickListener implements View.OnClickListener {
  final StuIndexFragment fragment;

  StuIndexAllStudentClickListener(StuIndexFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    AllStudentActivity_.intentBuilder(fragment.getActivity()).start();
  }
}
