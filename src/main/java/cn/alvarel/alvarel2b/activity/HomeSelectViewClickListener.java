/*
 * Routes clicks on the top bar views to onTopbarClick of the HomeSelectActivity_ given at
 * construction.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class HomeSelectViewClickListener implements android.view.View.OnClickListener {

    HomeSelectViewClickListener(HomeSelectActivity_ context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.onTopbarClick(view);
    }

    final HomeSelectActivity_ activity;
}
