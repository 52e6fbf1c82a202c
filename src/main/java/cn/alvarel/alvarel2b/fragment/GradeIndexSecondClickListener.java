/*
 * Passes each click to the fragment's onEntryClick with the clicked view, exactly as the other
 * index listener does.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

class GradeIndexSecondClickListener implements View.OnClickListener {
  private final GradeIndexFragment_ fragment;

  GradeIndexSecondClickListener(
      GradeIndexFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onEntryClick(view);
  }
}
