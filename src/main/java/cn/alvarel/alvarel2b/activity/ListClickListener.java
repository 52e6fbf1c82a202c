/*
 * Passes clicks on its view to LianXiListActivity_.onAddClick and forwards the clicked view.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class ListClickListener extends java.lang.Object implements android.view.View.OnClickListener {
    final LianXiListActivity_ activity;

    ListClickListener(LianXiListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddClick(v);
    }

}
