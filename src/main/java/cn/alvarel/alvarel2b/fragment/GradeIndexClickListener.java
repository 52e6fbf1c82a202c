/*
 * Passes each click on its view to the fragment's onEntryClick, which receives the clicked view
 * itself.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

class GradeIndexClickListener implements View.OnClickListener {
  private final GradeIndexFragment_ fragment;

  GradeIndexClickListener(
      GradeIndexFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onEntryClick(view);
  }
}
