/*
 * Forwards list item taps to the fragment's onEventItemClick with the tapped position; the parent,
 * view and row id are not used.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class DeYuMainItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  private final DeYuActMainFeagment_ fragment;

  DeYuMainItemClickListener(
      DeYuActMainFeagment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    fragment.onEventItemClick(position);
  }

}
