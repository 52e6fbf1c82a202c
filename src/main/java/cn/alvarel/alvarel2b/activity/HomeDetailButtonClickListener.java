/*
 * Passes a button click on to handleClick of the HomeDetailActivity_ given at construction, so
 * that method works out the action from the clicked view.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class HomeDetailButtonClickListener implements android.view.View.OnClickListener {


    HomeDetailButtonClickListener(HomeDetailActivity_ context) {
        activity = context;

    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }


    final HomeDetailActivity_ activity;
}
