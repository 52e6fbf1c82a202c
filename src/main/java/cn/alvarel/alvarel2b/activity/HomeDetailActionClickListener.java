/*
 * Passes every click on the view it is attached to on to handleClick of HomeDetailActivity_, which
 * decides from the view what to do. The activity is fixed when the listener is built.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class HomeDetailActionClickListener implements android.view.View.OnClickListener {


    HomeDetailActionClickListener(HomeDetailActivity_ context) {
        activity = context;

    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }


    final HomeDetailActivity_ activity;
}
