/*
 * Passes the tapped position of the recent-contact list straight to the fragment's
 * onContactClicked; the position is not shifted for any header row.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class RecentContactItemClickListener2 implements AdapterView.OnItemClickListener {
  final RecentContactFragment_ fragment;

  RecentContactItemClickListener2(RecentContactFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.onContactClicked(position);
  }
}
