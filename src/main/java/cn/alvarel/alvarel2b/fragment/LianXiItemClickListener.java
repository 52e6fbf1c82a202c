/*
 * Item click listener that passes the tapped row position to LianXiListFragment_.openPractise,
 * ignoring the clicked view and row id.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class LianXiItemClickListener implements AdapterView.OnItemClickListener {
    final LianXiListFragment_ target;

    LianXiItemClickListener(LianXiListFragment_ target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.openPractise(position);
    }
}
