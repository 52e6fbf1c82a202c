/*
 * Forwards a tapped practice row to the static openAnalysisAt on BeiKeZuZhangPractiseActivity.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class BeiKeZuZhangPractiseOnItemClickListener implements AdapterView.OnItemClickListener {
  final BeiKeZuZhangPractiseActivity activity;

  BeiKeZuZhangPractiseOnItemClickListener(BeiKeZuZhangPractiseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The entry index is one less than the adapter position; e.g. a tap at position 3 opens entry
    // 2.
    BeiKeZuZhangPractiseActivity.openAnalysisAt(activity, position - 1);
  }
}
