/*
 * Turns a tap on an adapter row into openPhoto on HomeDetailActivity_, passing only the position
 * i; the clicked view and the row id l are ignored.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {


    HomeDetailItemClickListener(HomeDetailActivity_ context) {
        activity = context;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.openPhoto(i);
    }


    final HomeDetailActivity_ activity;
}
