/*
 * Forwards a tap on a grading list row to the fragment only when its flag equals 1; for any other
 * flag value it shows a short no-permission toast and does nothing else.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PractiseDetailsPiGaiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final PractiseDetailsPiGaiFragment fragment;

  PractiseDetailsPiGaiItemClickListener(PractiseDetailsPiGaiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    if (fragment.flag == 1) {
      fragment.onItemClicked(position);
    } else {
      fragment.showToast("你没有权限操作", Toast.LENGTH_SHORT);
    }
  }
}
