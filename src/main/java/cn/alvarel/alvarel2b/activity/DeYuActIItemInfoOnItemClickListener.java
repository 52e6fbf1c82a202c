/*
 * Passes the tapped row position unchanged to onClassItemClick on the captured
 * DeYuActIItemInfoActivity_.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class DeYuActIItemInfoOnItemClickListener implements AdapterView.OnItemClickListener {
  final DeYuActIItemInfoActivity_ activity;

  DeYuActIItemInfoOnItemClickListener(DeYuActIItemInfoActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onClassItemClick(position);
  }
}
