/*
 * Asks the HorizontalListView for a fresh layout pass when run, so a relayout can be posted for
 * later.
 */
package cn.alvarel.alvarel2b.widget;

/**
 * 水平布局可运行
 */

class HorizontalLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
