/*
 * Passes clicks on the top bar views to onTopbarClick of HomeNoticeActivity_, which tells them
 * apart by the view it receives.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class HomeNoticeViewClickListener implements android.view.View.OnClickListener {

    HomeNoticeViewClickListener(HomeNoticeActivity_ context) {
        activity = context;

    }

    @Override
    public void onClick(View view) {
        activity.onTopbarClick(view);
    }

    final HomeNoticeActivity_ activity;
}
