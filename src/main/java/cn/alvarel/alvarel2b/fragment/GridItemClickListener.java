/*
 * Forwards each grid tap's position, unchanged, to GridFragment_'s onGridItemClick. The clicked
 * view and row id are not used.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

    final GridFragment_ fragment;

    GridItemClickListener(GridFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onGridItemClick(position);
    }
}
