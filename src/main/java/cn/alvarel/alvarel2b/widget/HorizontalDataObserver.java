/*
 * Responds to adapter notifications for a HorizontalListView by resetting its request flag,
 * clearing the pressed child and asking for redraw and relayout. onChanged marks the data as
 * changed for the next layout, while onInvalidated resets the view instead.
 */
package cn.alvarel.alvarel2b.widget;

import android.database.DataSetObserver;

/**
 * 数据观察者
 */

class HorizontalDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.dataRequestNotified = false;
        listView.clearPressedChild();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataRequestNotified = false;
        listView.clearPressedChild();
        listView.resetView();
        listView.invalidate();
        listView.requestLayout();
    }
}
