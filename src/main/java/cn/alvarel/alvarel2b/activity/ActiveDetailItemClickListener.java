/*
 * Forwards a list item tap to the activity's onItemClick, passing only the tapped position and
 * ignoring the view and row id.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class ActiveDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ActiveDetailActivity_ activity;
    ActiveDetailItemClickListener(ActiveDetailActivity_ activity) { this.activity=activity; }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.onItemClick(i);
    }
}
