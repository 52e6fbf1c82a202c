/*
 * Forwards clicks on the view it is set on to onAddClicked of HomeWorkActivity_, passing the
 * clicked view along.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class HomeWorkClickListener implements android.view.View.OnClickListener {

    HomeWorkClickListener(HomeWorkActivity_ context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.onAddClicked(view);
    }

    final HomeWorkActivity_ activity;
}
