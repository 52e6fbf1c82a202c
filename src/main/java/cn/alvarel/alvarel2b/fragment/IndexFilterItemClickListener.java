/*
 * Applies a filter choice: the chosen FilterModel's type id becomes the notice type, paging
 * restarts at page 1, notices reload and the popup closes.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.model.FilterModel;

import java.util.List;

class IndexFilterItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment target;

    final List list;

    IndexFilterItemClickListener(IndexFragment target, List list) {
        this.target = target;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The raw list is cast per item, so each entry at the clicked position must be a
        // FilterModel.
        target.noticeType = ((FilterModel)list.get(pos)).getTypeId();
        target.page = 1;
        target.loadNotices();
        target.filterPopup.dismiss();
    }
}
