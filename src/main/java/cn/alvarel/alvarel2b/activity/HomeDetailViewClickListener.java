/*
 * Forwards clicks on the view it is set on to handleClick of the HomeDetailActivity_ supplied at
 * construction.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class HomeDetailViewClickListener implements android.view.View.OnClickListener {


    HomeDetailViewClickListener(HomeDetailActivity_ context) {
        activity = context;

    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }


    final HomeDetailActivity_ activity;
}
