/*
 * Item click listener that hands the tapped row position to IndexFragment_.onNoticeItemClick,
 * ignoring the clicked view and row id.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment_ target;

    IndexItemClickListener(IndexFragment_ target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onNoticeItemClick(position);
    }
}
