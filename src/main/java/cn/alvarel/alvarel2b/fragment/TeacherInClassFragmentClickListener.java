/*
 * Forwards a click to the fragment's onConfirmClick, passing the clicked view along unchanged.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

class TeacherInClassFragmentClickListener implements View.OnClickListener {
   final TeacherInClassFeddbackFragment_ fragment;

   TeacherInClassFragmentClickListener(TeacherInClassFeddbackFragment_ fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      fragment.onConfirmClick(v);
   }
}
